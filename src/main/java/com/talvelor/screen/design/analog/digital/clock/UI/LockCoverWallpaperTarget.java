/*
 * Glide bitmap target for the lock-screen cover preview: the activity loads the cover image into
 * it. The clear and failure callbacks are empty, so a failed load leaves the view unchanged.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class LockCoverWallpaperTarget extends CustomTarget {

    private final ImageView imageView;

    LockCoverWallpaperTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // Only a bitmap whose width and height are both above zero is set. For example, a 720x0
        // result is dropped.
        Bitmap bitmap = (Bitmap) resource;
        if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }
}
