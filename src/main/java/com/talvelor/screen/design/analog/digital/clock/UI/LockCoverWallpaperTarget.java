package com.talvelor.screen.design.analog.digital.clock.UI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Used by LockOptionScreen for the cover-image request behind the lock cover preview.
 */
public final class LockCoverWallpaperTarget extends t3.c_2 {

    private final ImageView imageView;

    LockCoverWallpaperTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void h(Object resource, u3.d_2 transition) {
        // The resource must be a Bitmap or the cast throws. A zero-sized bitmap leaves the view
        // unchanged.
        Bitmap bitmap = (Bitmap) resource;
        if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void g(Drawable placeholder) {
    }

    @Override
    public void c(Drawable errorDrawable) {
    }
}
