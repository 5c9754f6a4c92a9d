/*
 * Drives the lock-screen live wallpaper service under Robolectric: each test binds the service as
 * the system would, attaches a wallpaper or preview engine, and makes the engine draw into a
 * recording canvas. Themes get saved either through the real setup screen (okThroughBatteryDialog)
 * or straight into ClockPrefs under "selected_clocks" and "selected_clocks_Preview". The checks
 * then read what drawClock recorded: the background pixel, whether a ":" text was drawn, and the
 * clock's centre. The background loads in the background, so drawn() waits for wallpaperBitmap
 * before taking the frame it returns, while frame() takes one at once.
 */
package com.talvelor.screen.design.analog.digital.clock;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Binder;
import android.os.ParcelFileDescriptor;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.android.internal.view.BaseSurfaceHolder;
import com.talvelor.screen.design.analog.digital.clock.AppServices.LockScreenLiveWallpaperService;
import com.talvelor.screen.design.analog.digital.clock.AppServices.LockScreenLiveWallpaperService.ClockEngine;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.ClockPkg;
import com.talvelor.screen.design.analog.digital.clock.UI.ClockSetupDetailScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import ads.interstitial.InterstitialAdManager;
import prefs.ClockPrefs;

import static com.talvelor.screen.design.analog.digital.clock.Backend.idle;
import static com.talvelor.screen.design.analog.digital.clock.LockOptionTest.pixel;
import static com.talvelor.screen.design.analog.digital.clock.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live wallpaper service's engines draw the clock the setup screen saved. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperServiceTest {
    @ClassRule
    public static final Backend backend = new Backend();

    @Before
    public void settings() throws Exception {
        // Settings are seeded again and the static instances cleared before every test, so no test
        // sees a service or ad manager that an earlier test created.
        Backend.seedSettings();
        LockScreenLiveWallpaperService.instance = null;
        InterstitialAdManager.instance = null;
    }

    /** An engine attached here leaves the service's static handle behind for later classes. */
    @After
    public void noServiceLeft() {
        LockScreenLiveWallpaperService.instance = null;
    }

    @Test
    public void enginesDrawTheSavedClockThePreviewItsOwnAndAChangeRedraws() throws Exception {
        // The test needs at least two themes, since it takes indexes 0 and 1.
        List<ClockPkg> themes = LockOptionTest.themes();
        ClockPkg first = themes.get(0);
        ClockPkg second = themes.get(1);

        // The first theme is set up and the chooser picks the service.
        ClockSetupDetailScreen setup = okThroughBatteryDialog(first, 0);
        // attach(false) builds a new service and attaches the non-preview engine; the assert below
        // expects that service to be the static instance.
        Attached wallpaper = attach(false);
        assertSame(wallpaper.service(), LockScreenLiveWallpaperService.instance);
        ClockSetupTest.TextRecorder frame = drawn(wallpaper);
        // The pixel at (1, 1) of the first recorded bitmap is compared with the theme's full image
        // to tell which background was drawn; a ":" among the recorded texts shows the time was
        // drawn.
        assertEquals(pixel(first.getFullImg()), frame.bitmaps.get(0).getPixel(1, 1));
        assertTrue(frame.texts.toString(), frame.texts.contains(":"));
        assertEquals(setup.clockPosX, wallpaper.service().clockPreview.centerX, 0.001);

        // The second theme, moved elsewhere, only previewed so far: the preview engine draws it
        // from the _Preview keys, the wallpaper keeps the first.
        ClockSetupDetailScreen next = okThroughBatteryDialog(second, 30);
        // The latest dialog once the second setup finishes is kept, because its tv_apply button is
        // clicked further down to apply the theme.
        Dialog update = ShadowDialog.getLatestDialog();
        // attach(true) builds a second service object and attaches a preview engine to it.
        Attached preview = attach(true);
        assertEquals(pixel(second.getFullImg()), drawn(preview).bitmaps.get(0).getPixel(1, 1));
        // next.clockPosX already includes the 30-pixel drag, so this match, together with the
        // first theme's values still on the wallpaper, shows that the two engines read separate
        // keys.
        assertEquals(next.clockPosX, preview.service().clockPreview.centerX, 0.001);
        assertEquals(pixel(first.getFullImg()), drawn(wallpaper).bitmaps.get(0).getPixel(1, 1));
        assertEquals(setup.clockPosX, wallpaper.service().clockPreview.centerX, 0.001);

        // Apply: ACTION_WALL_CHANGE makes the wallpaper engine draw the second theme.
        update.findViewById(R.id.tv_apply).performClick();
        idle(0);
        // Applying is expected to clear the engine's lastMinute to "".
        assertEquals("", wallpaper.engine().lastMinute);
        assertEquals(pixel(second.getFullImg()), drawn(wallpaper).bitmaps.get(0).getPixel(1, 1));
        assertEquals(next.clockPosX, wallpaper.service().clockPreview.centerX, 0.001);
    }

    @Test
    public void clockShowsOnLockOrHomeAsTheThemeSaysAndAlwaysInPreview() throws Exception {
        ClockPkg theme = LockOptionTest.themes().get(0);
        ClockPrefs prefs = new ClockPrefs(RuntimeEnvironment.getApplication());
        Attached wallpaper = attach(false);
        Attached preview = attach(true);
        // Each pair is {show_on_lock, show_on_home}; every pair is tried both locked and unlocked,
        // giving six checks per engine.
        boolean[][] cases = {{true, true}, {true, false}, {false, true}};
        for (boolean[] lockHome : cases) {
            theme.show_on_lock = lockHome[0];
            theme.show_on_home = lockHome[1];
            // The same theme goes under both keys, so the wallpaper and preview engines draw with
            // the same flags.
            prefs.putClockPkg(theme, "selected_clocks");
            prefs.putClockPkg(theme, "selected_clocks_Preview");
            for (boolean locked : new boolean[]{true, false}) {
                screen(locked);
                String state = "lock=" + lockHome[0] + " home=" + lockHome[1] + " locked=" + locked;
                assertEquals(state, locked, wallpaper.engine().isDeviceLock);
                // For example, {true, false} with locked=false expects no ":" on the wallpaper and
                // the clock INVISIBLE, while the preview still draws it.
                boolean expected = locked ? lockHome[0] : lockHome[1];
                assertEquals(state, expected, frame(wallpaper).texts.contains(":"));
                assertEquals(state, expected ? View.VISIBLE : View.INVISIBLE, wallpaper.service().clockPreview.getVisibility());
                assertTrue(state, frame(preview).texts.contains(":"));
            }
        }
    }

    @Test
    public void framesWithoutASavedClockOrItsImageStillDrawAndAFailedFrameIsPostedAndTicksOn() throws Exception {
        Attached wallpaper = attach(false);
        // A frame with no theme saved yet only has to complete without throwing.
        frame(wallpaper);

        // A theme whose background is not on the device yet holds no load, so a later frame loads it.
        ClockPkg theme = LockOptionTest.themes().get(0);
        ClockPrefs prefs = new ClockPrefs(RuntimeEnvironment.getApplication());
        prefs.putClockPkg(theme, "selected_clocks");
        frame(wallpaper);
        assertFalse(wallpaper.engine().bitmapLoading);

        // A theme saved without its full image fails to draw: the canvas is posted all the same and
        // the next tick is set.
        theme.fullImg = null;
        prefs.putClockPkg(theme, "selected_clocks");
        SurfaceRecorder surface = new SurfaceRecorder();
        // The engine's private mSurfaceHolder is swapped for a SurfaceRecorder so the canvases it
        // posts can be counted.
        ReflectionHelpers.setField(wallpaper.engine(), "mSurfaceHolder", surface);
        // lastMinute is cleared before onVisibilityChanged(true) drives a frame through the
        // recorder surface.
        wallpaper.engine().lastMinute = "";
        wallpaper.engine().onVisibilityChanged(true);
        // A count of exactly one means the failed draw still posted its canvas, and the pending
        // drawTask on the service handler shows that the next tick was set.
        assertEquals(1, surface.posted);
        assertTrue(wallpaper.service().handler.hasCallbacks(wallpaper.engine().drawTask));
    }

    @Test
    public void thePreviewEngineOfTheSameServiceLeavesTheWallpaperItsOwnSize() throws Exception {
        ClockPkg theme = LockOptionTest.themes().get(0);
        new ClockPrefs(RuntimeEnvironment.getApplication()).putClockPkg(theme, "selected_clocks");
        Attached wallpaper = attach(false);
        // The preview is attached to the same service object, so both engines share its
        // clockPreview.
        Attached preview = attach(wallpaper.service(), true);
        // The arguments are the holder, format 0, width and height: the wallpaper reports
        // 1000x2000 first, then the preview reports 400x800.
        wallpaper.engine().onSurfaceChanged(wallpaper.engine().getSurfaceHolder(), 0, 1000, 2000);
        preview.engine().onSurfaceChanged(preview.engine().getSurfaceHolder(), 0, 400, 800);
        frame(wallpaper);
        // 500 is half the wallpaper's 1000-pixel width, not the preview's 200, so the preview's
        // later size must not have overwritten the shared centre.
        assertEquals(500, wallpaper.service().clockPreview.centerX, 0.001);
    }

    // ---- shared setup

    /**
     * The setup screen for a theme: downloaded, the clock dragged by (move, move), OK tapped and
     * the battery dialog declined.
     */
    static ClockSetupDetailScreen okThroughBatteryDialog(ClockPkg theme, float move) {
        ClockSetupDetailScreen setup = ClockSetupTest.open(theme);
        // The hint dialog is dismissed first, then the clock is dragged by move pixels on both
        // axes from its current position.
        setup.hintDialog.okButton.performClick();
        ClockSetupTest.drag(setup, setup.clockPosX + move, setup.clockPosY + move);
        setup.findViewById(R.id.iv_ok).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // idle(0) runs the work queued by the clicks before the screen is returned.
        idle(0);
        return setup;
    }

    /**
     * Binds the service and attaches an engine the way the system does for the wallpaper itself
     * or for a preview; the framework then creates the engine and reports the surface size.
     */
    static Attached attach(boolean preview) throws Exception {
        return attach(Robolectric.buildService(LockScreenLiveWallpaperService.class).create().get(), preview);
    }

    static Attached attach(LockScreenLiveWallpaperService service, boolean preview) throws Exception {
        // onBind is called directly with the wallpaper service action, and the binder it returns
        // is wrapped as IWallpaperService so attach can be called as the system would.
        IWallpaperService binder = IWallpaperService.Stub.asInterface(service.onBind(new Intent(WallpaperService.SERVICE_INTERFACE)));
        Connection connection = new Connection();
        // The arguments are the connection, a window token, TYPE_WALLPAPER, the preview flag,
        // width and height hints of 0, empty padding, the default display, FLAG_SYSTEM and no
        // wallpaper info.
        binder.attach(connection, new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, preview, 0, 0, new Rect(),
                Display.DEFAULT_DISPLAY, WallpaperManager.FLAG_SYSTEM, null);
        // The service handles attach through posted messages, so connection.engine is only set
        // after idle(0) has run them.
        idle(0);
        // connection.engine is the framework's IWallpaperEngine wrapper, and its mEngine field
        // holds the ClockEngine itself.
        return new Attached(service, ReflectionHelpers.getField(connection.engine, "mEngine"));
    }

    record Attached(LockScreenLiveWallpaperService service, ClockEngine engine) {
    }

    /** A frame of the engine, once its background has loaded. */
    static ClockSetupTest.TextRecorder drawn(Attached attached) {
        frame(attached);
        // The first frame only starts the background load; waitFor blocks until wallpaperBitmap is
        // set, and the second frame is the one returned.
        waitFor(() -> attached.engine().wallpaperBitmap != null);
        return frame(attached);
    }

    static ClockSetupTest.TextRecorder frame(Attached attached) {
        // Each call records into a fresh TextRecorder, so bitmaps and texts from earlier frames
        // don't carry over.
        ClockSetupTest.TextRecorder frame = new ClockSetupTest.TextRecorder();
        attached.engine().drawClock(frame);
        return frame;
    }

    /** The screen turns off locked, or the user unlocks it. */
    static void screen(boolean locked) {
        KeyguardManager keyguard = RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class);
        // The keyguard shadow is set before the broadcast, so whatever handles it sees the
        // matching lock state; SCREEN_OFF stands for locking and USER_PRESENT for unlocking.
        shadowOf(keyguard).setinRestrictedInputMode(locked);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(locked ? Intent.ACTION_SCREEN_OFF : Intent.ACTION_USER_PRESENT));
        idle(0);
    }

    /** A surface whose canvas can be locked; it counts the canvases posted back. */
    static final class SurfaceRecorder extends BaseSurfaceHolder {
        int posted;

        @Override
        public Canvas lockCanvas() {
            // Each lock hands out a canvas on a fresh 8x8 bitmap, so nothing drawn is kept.
            return new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            posted++;
        }

        @Override
        public void onUpdateSurface() {
        }

        @Override
        public void onRelayoutContainer() {
        }

        @Override
        public boolean onAllowLockCanvas() {
            return true;
        }

        @Override
        public boolean isCreating() {
            return false;
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }
    }

    /** The system side of the binding: it is handed the engine once attached. */
    static final class Connection extends IWallpaperConnection.Stub {
        IWallpaperEngine engine;

        @Override
        public void attachEngine(IWallpaperEngine engine, int displayId) {
            // This stores the engine the service hands over; attach reads it after idle(0).
            this.engine = engine;
        }

        @Override
        public void engineShown(IWallpaperEngine engine) {
        }

        @Override
        public ParcelFileDescriptor setWallpaper(String name) {
            return null;
        }

        @Override
        public void onWallpaperColorsChanged(WallpaperColors colors, int displayId) {
        }

        @Override
        public void onLocalWallpaperColorsChanged(RectF area, WallpaperColors colors, int displayId) {
        }
    }
}
