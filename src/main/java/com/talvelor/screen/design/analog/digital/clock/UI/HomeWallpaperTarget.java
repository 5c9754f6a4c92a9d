package com.talvelor.screen.design.analog.digital.clock.UI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Used by LockOptionScreen for the full-image request behind the home wallpaper preview.
 */
public final class HomeWallpaperTarget extends t3.c_2 {

    private final ImageView imageView;

    HomeWallpaperTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void h(Object resource, u3.d_2 transition) {
        // The resource must be a Bitmap or the cast throws. Zero width or height is ignored.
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
