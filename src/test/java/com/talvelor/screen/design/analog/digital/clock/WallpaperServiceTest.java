package com.talvelor.screen.design.analog.digital.clock;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.view.WindowManager;

import com.talvelor.screen.design.analog.digital.clock.AppServices.LockScreenLiveWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpaperServiceTest {
    @Test
    public void scratch() throws Exception {
        LockScreenLiveWallpaperService service = Robolectric.buildService(LockScreenLiveWallpaperService.class).create().get();
        IBinder binder = service.onBind(new Intent("android.service.wallpaper.WallpaperService"));
        final IWallpaperEngine[] got = new IWallpaperEngine[1];
        IWallpaperConnection conn = new IWallpaperConnection.Stub() {
            public void attachEngine(IWallpaperEngine e, int d) { got[0] = e; }
            public void engineShown(IWallpaperEngine e) {}
            public android.os.ParcelFileDescriptor setWallpaper(String n) { return null; }
            public void onWallpaperColorsChanged(android.app.WallpaperColors c, int d) {}
            public void onLocalWallpaperColorsChanged(android.graphics.RectF a, android.app.WallpaperColors c, int d) {}
        };
        IWallpaperService.Stub.asInterface(binder).attach(conn, new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, false, 1080, 1920, new Rect(), 0, 1, null);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("ENGINE " + got[0] + " instance=" + LockScreenLiveWallpaperService.instance);
        got[0].setVisibility(true);
        shadowOf(Looper.getMainLooper()).idle();
        LockScreenLiveWallpaperService.ClockEngine engine = org.robolectric.util.ReflectionHelpers.getField(got[0], "mEngine");
        System.out.println("visible ok " + engine.visible + " preview=" + engine.isPreview() + " holder=" + engine.getSurfaceHolder() + " surf=" + engine.getSurfaceHolder().getSurface() + " valid=" + engine.getSurfaceHolder().getSurface().isValid());
        try { System.out.println("canvas " + engine.getSurfaceHolder().lockCanvas()); } catch (Throwable t) { t.printStackTrace(System.out); }
    }
}
