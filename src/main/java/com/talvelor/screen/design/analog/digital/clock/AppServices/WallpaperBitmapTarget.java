/*
 * Receives the background bitmap that drawClock starts loading through Glide and hands it to the
 * engine and the shared image view. Each outcome clears bitmapLoading, so a later frame can start
 * another load.
 */
package com.talvelor.screen.design.analog.digital.clock.AppServices;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class WallpaperBitmapTarget extends CustomTarget {
    public final LockScreenLiveWallpaperService.ClockEngine engine;

    public WallpaperBitmapTarget(LockScreenLiveWallpaperService.ClockEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        // A zero-sized result is ignored and wallpaperBitmap stays null, so the next drawn frame
        // may try the file again.
        if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            engine.wallpaperBitmap = bitmap;
            LockScreenLiveWallpaperService service = engine.getService();
            service.bgImage.setImageBitmap(bitmap);
            service.bgImage.layout(0, 0, engine.screenWidth, engine.screenHeight);
            // Clearing these makes the next tick redraw with the new background instead of waiting
            // for the minute to change.
            engine.lastHour = "";
            engine.lastMinute = "";
        }
        engine.bitmapLoading = false;
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        engine.bitmapLoading = false;
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        engine.bitmapLoading = false;
    }
}
