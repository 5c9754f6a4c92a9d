package com.talvelor.screen.design.analog.digital.clock.AppServices;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import t3.c_2;

import u3.d_2;

/**
 * Receives the loaded background for one engine and always clears its loading flag.
 */
public final class WallpaperBitmapTarget extends c_2 {
    public final LockScreenLiveWallpaperService.ClockEngine engine;

    public WallpaperBitmapTarget(LockScreenLiveWallpaperService.ClockEngine engine) {
        this.engine = engine;
    }

    @Override
    public void h(Object resource, d_2 transition) {
        Bitmap bitmap = (Bitmap) resource;
        // Zero-sized bitmaps are ignored so drawClock can try again.
        if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            engine.wallpaperBitmap = bitmap;
            LockScreenLiveWallpaperService service = engine.getService();
            service.bgImage.setImageBitmap(bitmap);
            service.bgImage.layout(0, 0, engine.screenWidth, engine.screenHeight);
            // Forces the next tick to redraw with the new background.
            engine.lastHour = "";
            engine.lastMinute = "";
        }
        engine.bitmapLoading = false;
    }

    @Override
    public void g(Drawable drawable) {
        // Only releases the flag so drawClock may start another load.
        engine.bitmapLoading = false;
    }

    @Override
    public void c(Drawable drawable) {
        engine.bitmapLoading = false;
    }
}
