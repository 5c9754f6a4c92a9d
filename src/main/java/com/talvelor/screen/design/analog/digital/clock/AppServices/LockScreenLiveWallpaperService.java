/*
 * Draws a clock over a background image on the wallpaper surface. The service builds one view tree
 * in onCreate, a container holding an image view beneath a clock view, and every engine shares it;
 * each ClockEngine lays that tree out to its own surface size and draws it into a locked canvas.
 * An engine redraws only when the minute or hour text differs from the last one it drew, checking
 * on a one-second handler tick while visible; clearing lastHour and lastMinute makes the next
 * check draw. A local broadcast drops the cached clock images, ScreenStateReceiver flips the lock
 * flag, and WallpaperBitmapTarget fills in the background once Glide has loaded it.
 */
package com.talvelor.screen.design.analog.digital.clock.AppServices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.talvelor.screen.design.analog.digital.clock.CustomView.ThemeClockPreview;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.ClockPkg;

import prefs.ClockPrefs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import utils.AppUtils;
import utils.ClockAssetTask;

public class LockScreenLiveWallpaperService extends WallpaperService {
    /**
     * Set by a non-preview engine in its onCreate and cleared in its onDestroy; preview engines
     * leave it untouched.
     */
    public static LockScreenLiveWallpaperService instance = null;
    /**
     * These three are rewritten from prefs on every drawClock, so the values here hold only until
     * the first frame.
     */
    public int clockSize;
    public float clockPosX = -1;
    public float clockPosY = -1;
    public ClockPrefs prefs;
    public ThemeClockPreview clockPreview;
    public ClockContainer clockContainer;
    public ImageView bgImage;
    public Context appContext;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the service, so
     * drawTask runs on that thread.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        prefs = new ClockPrefs(appContext);
        clockContainer = new ClockContainer(appContext);
        clockContainer.removeAllViews();
        bgImage = new ImageView(appContext);
        bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        clockPreview = new ThemeClockPreview(appContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        clockContainer.setLayoutParams(params);
        clockContainer.setAddStatesFromChildren(true);
        // Children draw in the order they are added, so the background goes first and the clock
        // paints over it.
        clockContainer.addView(bgImage);
        clockContainer.addView(clockPreview);
    }

    @Override
    public Engine onCreateEngine() {
        // Each call returns a new engine, so a preview and the installed wallpaper can run at once
        // while sharing this service's views, prefs and handler.
        return new ClockEngine();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final class ClockEngine extends Engine {
        public boolean visible;
        public boolean isDeviceLock = false;
        public BroadcastReceiver wallpaperReceiver;
        public final Runnable drawTask = new Runnable() {
            @Override
            public void run() {
                updateClock();
            }
        };
        public ScreenStateReceiver screenReceiver;
        /**
         * Empty or null means nothing has been drawn yet, which makes updateClock draw on its next
         * call.
         */
        public String lastMinute;
        public String lastHour;
        /**
         * Held per engine, while bgImage is shared, so each engine re-applies its own bitmap to
         * the view before drawing.
         */
        public Bitmap wallpaperBitmap = null;
        /**
         * Keeps drawClock from starting a second Glide load while one is pending;
         * WallpaperBitmapTarget clears it on success, failure or clear.
         */
        public boolean bitmapLoading = false;
        // Each engine keeps its own surface size, so a preview never resizes the wallpaper.
        public int screenWidth;
        public int screenHeight;

        public ClockEngine() {
        }


        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            // Draws only if the minute or hour has changed; otherwise this just restarts the tick.
            updateClock();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // Stored before updateClock because drawClock lays the shared views out to these
            // values.
            screenWidth = width;
            screenHeight = height;
            updateClock();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Clearing visible stops scheduleTick from posting again, and the pending tick is
            // dropped so nothing draws to the destroyed surface.
            visible = false;
            handler.removeCallbacks(drawTask);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Stored first because scheduleTick, reached through updateClock, reads it to decide
            // whether to keep ticking.
            this.visible = visible;
            if (visible) {
                updateClock();
            } else {
                handler.removeCallbacks(drawTask);
            }
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            if (!isPreview()) {
                instance = LockScreenLiveWallpaperService.this;
                Log.i("LiveClockWallpaperService", "LiveClockWallpaperService::::: Started");
            }

            // Registered through LocalBroadcastManager, so only broadcasts sent inside this
            // process with this action reach it.
            IntentFilter screenStateFilter = new IntentFilter("ACTION_WALL_CHANGE");

            wallpaperReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Clearing the keys forces a redraw on the next tick, and nulling the bitmap
                    // makes drawClock load the background from its file again.
                    ClockEngine.this.lastHour = "";
                    ClockEngine.this.lastMinute = "";
                    wallpaperBitmap = null;
                    // The clock view is shared, so dropping its cached images affects every
                    // engine, not just this one.
                    ThemeClockPreview clockPreview = getService().clockPreview;
                    if (clockPreview != null) {
                        clockPreview.cachedDial = null;
                        clockPreview.cachedHourHand = null;
                        clockPreview.cachedMinuteHand = null;
                        clockPreview.cachedSecondHand = null;
                        clockPreview.cachedCenterDot = null;
                        clockPreview.cachedHourDigits = null;
                        clockPreview.cachedMinuteDigits = null;
                        clockPreview.cachedSecondDigits = null;
                        clockPreview.cachedDateText = null;
                        clockPreview.cachedDayText = null;
                        clockPreview.cachedBackground = null;
                    }
                }
            };
            LocalBroadcastManager.getInstance(getService().getApplicationContext())
                    .registerReceiver(wallpaperReceiver, screenStateFilter);

            if (this.screenReceiver != null) {
                try {
                    LockScreenLiveWallpaperService.this.getApplicationContext().unregisterReceiver(this.screenReceiver);
                    this.screenReceiver = null;
                } catch (Exception e) {
                    // ignored
                }
            }

            IntentFilter screenFilter = new IntentFilter();
            screenFilter.addAction(Intent.ACTION_SCREEN_ON);
            screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
            screenFilter.addAction(Intent.ACTION_USER_PRESENT);
            // lock/unlock

            this.screenReceiver = new ScreenStateReceiver(this);
            // Registered on the application context, so onDestroy must unregister it there.
            getService().getApplicationContext().registerReceiver(this.screenReceiver, screenFilter);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (!isPreview()) {
                instance = null;
                Log.i("LiveClockWallpaperService", "LiveClockWallpaperService::::: Destroyed");
            }
            if (this.screenReceiver != null) {
                try {
                    LockScreenLiveWallpaperService.this.getApplicationContext().unregisterReceiver(this.screenReceiver);
                    this.screenReceiver = null;
                } catch (Exception e) {
                    // ignored
                }
            }
            try {
                if (wallpaperReceiver != null)
                    LocalBroadcastManager.getInstance(getService().getApplicationContext()).unregisterReceiver(wallpaperReceiver);
            } catch (Exception ignored) {
            }
            // Without this a posted tick could still run after the engine is gone.
            getService().handler.removeCallbacks(drawTask);
        }

        public final void updateClock() {
            // Uses the default time zone; HH is the 24-hour hour, so 2 PM gives "14".
            String newMinute = new SimpleDateFormat("mm").format(new Date());
            String newHour = new SimpleDateFormat("HH").format(new Date());

            // Redraw only when the minute or hour has changed since the last frame
            boolean shouldUpdate;
            // Example: last drawn 14:05 and now 14:05 means no draw; 14:06 draws; a jump from
            // 14:05 to 15:05 keeps the minute but the hour branch still draws.
            if (AppUtils.isEmpty(this.lastMinute) || AppUtils.isEmpty(this.lastHour)) {
                this.lastMinute = newMinute;
                this.lastHour = newHour;
                shouldUpdate = true;
            } else if (!this.lastMinute.equals(newMinute)) {
                this.lastMinute = newMinute;
                this.lastHour = newHour;
                shouldUpdate = true;
            } else if (!this.lastHour.equals(newHour)) {
                this.lastMinute = newMinute;
                this.lastHour = newHour;
                shouldUpdate = true;
            } else {
                shouldUpdate = false;
            }
            // Skipped frames still reschedule, so the once-a-second check keeps running.
            if (!shouldUpdate) {
                scheduleTick();
                return;
            }

            SurfaceHolder sh = getSurfaceHolder();
            try {
                // lockCanvas returns null when the surface is not ready; only a canvas that was
                // locked is unlocked, also when drawing fails.
                Canvas canvas = sh.lockCanvas();
                try {
                    if (canvas != null) {
                        drawClock(canvas);
                    }
                } finally {
                    if (canvas != null) {
                        try {
                            // Failures while posting the canvas are caught here so the rest of the
                            // method still runs.
                            sh.unlockCanvasAndPost(canvas);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // A failed frame does not stop the tick loop.
            this.scheduleTick();
        }

        public final void drawClock(Canvas canvas) {
            canvas.save();
            // Clears the whole surface to transparent so nothing from the last frame shows
            // through.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // Laid out on every frame because engines with different surface sizes share this
            // container.
            clockContainer.layout(0, 0, screenWidth, screenHeight);
            // Unset positions default to the surface center, e.g. a 1080 by 2400 surface gives 540
            // by 1200.
            clockPosX = prefs.getFloat("prefClockPosX", screenWidth / 2.0f);
            clockPosY = prefs.getFloat("prefClockPosY", screenHeight / 2.0f);
            clockSize = prefs.sharedPreferences.getInt("prefSize", 0);
            // An empty string parses to null, which is handled below.
            ClockPkg clockPackage = new Gson().fromJson(prefs.sharedPreferences.getString("selected_clocks", ""), ClockPkg.class);
            // Preview engines read their own keys, so trying a clock never changes the installed
            // wallpaper's settings.
            if (isPreview()) {
                clockPosX = prefs.getFloat("prefClockPosX_Preview", screenWidth / 2.0f);
                clockPosY = prefs.getFloat("prefClockPosY_Preview", screenHeight / 2.0f);
                clockSize = prefs.sharedPreferences.getInt("prefSize_Preview", 0);
                clockPackage = new Gson().fromJson(prefs.sharedPreferences.getString("selected_clocks_Preview", ""), ClockPkg.class);
            }
            // With no clock saved yet the cleared frame is all there is to draw.
            if (clockPackage == null) {
                canvas.restore();
                return;
            }
            int currentClockTypePosition = clockPackage.getClockTypePosition();
            // A zero-sized bitmap is treated as absent.
            if (wallpaperBitmap != null && wallpaperBitmap.getWidth() != 0 && wallpaperBitmap.getHeight() != 0) {
                bgImage.setImageBitmap(wallpaperBitmap);
                bgImage.layout(0, 0, screenWidth, screenHeight);
            } else if (!bitmapLoading) {
                File imgFile = ClockAssetTask.getClockImageFile(getService().appContext, clockPackage.getFullImg(), isPreview());
                // Only a started load holds the flag, so a file that appears later is still loaded.
                if (imgFile.exists()) {
                    bitmapLoading = true;
                    // Both Glide caches are skipped so the file is read fresh; the bitmap arrives
                    // later through WallpaperBitmapTarget, so this frame draws without it.
                    Glide.with(getService().appContext).asBitmap().load(imgFile.getAbsolutePath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                            .into(new WallpaperBitmapTarget(this));
                }
            }

            // Only this type reconfigures the clock view here; for other types it is drawn as last
            // configured.
            if (clockPackage.getClockType() == 1) {
                try {
                    clockPreview.layout(0, 0, screenWidth, screenHeight);
                    clockPreview.previewMode = isPreview();
                    clockPreview.fontFolder = ClockAssetTask.getFolder(isPreview());
                    clockPreview.applyPackage(currentClockTypePosition, clockPackage);
                    // The radius is twice the stored size, e.g. a size of 60 gives a radius of
                    // 120.
                    clockPreview.setCenterAndRadius(clockPosX, clockPosY, clockSize * 2);
                    boolean shouldShow = true;
                    // Previews always show the clock, as does a clock flagged for both screens or
                    // for neither; lock-only shows only while locked and home-only only while
                    // unlocked.
                    if (!isPreview() && (!clockPackage.isShow_on_home() || !clockPackage.isShow_on_lock())) {
                        if (clockPackage.isShow_on_lock()) {
                            shouldShow = isDeviceLock;
                        } else if (clockPackage.isShow_on_home()) {
                            shouldShow = !isDeviceLock;
                        }
                    }
                    if (shouldShow) {
                        clockPreview.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE skips drawing the clock but keeps its layout.
                        clockPreview.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Draws the children, background then clock, into the cleared canvas.
            clockContainer.draw(canvas);
            canvas.restore();
        }

        public final void scheduleTick() {
            // Removing first leaves at most one pending tick, however often updateClock is called.
            handler.removeCallbacks(drawTask);
            // Once the engine is hidden or its surface is gone no tick is posted, and
            // onVisibilityChanged restarts the loop.
            if (visible) {
                if (!isPreview()) {
                    handler.postDelayed(drawTask, 1000L);
                } else {
                    handler.postDelayed(drawTask, 1000L);
                }
            }
        }

        /**
         * Gives the receiver and Glide target classes access to the shared service fields.
         */
        final LockScreenLiveWallpaperService getService() {
            return LockScreenLiveWallpaperService.this;
        }
    }

    /**
     * Holds the background and clock views; setWillNotDraw skips the container's own onDraw, while
     * draw still paints its children.
     */
    public static final class ClockContainer extends ViewGroup {
        public ClockContainer(Context context) {
            super(context);
            setWillNotDraw(true);
        }

        @Override
        public final void onLayout(boolean changed, int l, int t, int r, int b) {
            // Children are not positioned here; drawClock and WallpaperBitmapTarget call layout on
            // each child directly.
            layout(l, t, r, b);
        }
    }
}
