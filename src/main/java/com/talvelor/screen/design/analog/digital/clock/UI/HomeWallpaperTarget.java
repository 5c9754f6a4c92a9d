/*
 * Glide bitmap target that fills the home preview ImageView with the package's full image. If the
 * load is cleared or fails, nothing happens, so the view keeps whatever it showed before.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class HomeWallpaperTarget extends CustomTarget {

    private final ImageView imageView;

    HomeWallpaperTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // A cast failure means the request was not made with asBitmap(). Bitmaps with a zero
        // dimension are ignored instead of being shown.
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
