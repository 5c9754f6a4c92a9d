package com.talvelor.screen.design.analog.digital.clock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvelor.screen.design.analog.digital.clock.AppServices.LockScreenLiveWallpaperService;
import com.talvelor.screen.design.analog.digital.clock.CustomView.ThemeClockPreview;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.ClockPkg;
import com.talvelor.screen.design.analog.digital.clock.UI.ClockSetupDetailScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.RatePromptActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.ads.dialog.BannerAdDialog;
import prefs.ClockPrefs;
import utils.ClockAssetTask;

import static com.talvelor.screen.design.analog.digital.clock.LockOptionTest.pixel;
import static com.talvelor.screen.design.analog.digital.clock.LockOptionTest.shown;
import static com.talvelor.screen.design.analog.digital.clock.LockOptionTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: the clock setup screen, from the download to the live wallpaper chooser. */
@RunWith(RobolectricTestRunner.class)
public class ClockSetupTest {
    static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new Backend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    @Before
    public void settings() throws Exception {
        LockOptionTest.seedSettings();
        LockScreenLiveWallpaperService.instance = null;
    }

    @Test
    public void setupDownloadsAndDrawsTheThemeAndOkLeadsToTheLiveWallpaperChooser() throws Exception {
        List<ClockPkg> themes = LockOptionTest.themes();
        for (int i = 0; i < 2; i++) {
            ClockPkg theme = themes.get(i);
            theme.show_on_home = i == 0;
            ClockSetupDetailScreen setup = open(theme);

            // The percentage dialog reaches 100% and offers OK; the background and fonts are here.
            BannerAdDialog dialog = setup.hintDialog;
            assertEquals("100%", ((TextView) dialog.findViewById(R.id.tvPercentage)).getText().toString());
            assertEquals("Download complete", dialog.messageLabel.getText().toString());
            assertEquals(Arrays.asList("DejaVuSansMono.ttf", "full.png"), files(ClockAssetTask.getClockAssetDir(setup)));
            dialog.okButton.performClick();
            assertTrue(!dialog.isShowing());

            // The background and the clock, drawn with the downloaded font.
            waitFor(() -> shown(setup, R.id.imv_background_digital_clock) != null);
            assertEquals(pixel(theme.getFullImg()), shown(setup, R.id.imv_background_digital_clock).getPixel(1, 1));
            assertEquals(View.VISIBLE, setup.clockPreview.getVisibility());
            assertNotNull(setup.clockPreview.hrTypeface);
            shadowOf((BatteryManager) setup.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 57);
            List<String> texts = drawnTexts(setup.clockPreview);
            Date now = new Date();
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList(":", "Battery 57%", format("yyyy", now), format("dd", now))));
            if (i == 0) {
                // "DD" short day and "MMM" month, both in capitals, and the greeting.
                assertTrue(texts.toString(), texts.containsAll(Arrays.asList(format("EEE", now).toUpperCase(), format("MMM", now).toUpperCase())));
            } else {
                assertTrue(texts.toString(), texts.containsAll(Arrays.asList(format("EEEE", now), format("MMMM", now), "Stay curious")));
            }

            // Zoom resizes, a drag inside the clock moves it, centre puts back the theme's defaults.
            int width = setup.screenWidth;
            int height = setup.screenHeight;
            setup.findViewById(R.id.ivZoom).performClick();
            assertEquals(View.VISIBLE, setup.findViewById(R.id.ll_seekbar_clock_change_size).getVisibility());
            setup.zoomSeekBar.setProgress(150);
            assertEquals(150, setup.clockPreview.getRadius());
            float x = setup.clockPosX + 20;
            float y = setup.clockPosY + 20;
            drag(setup, x, y);
            assertEquals(x, setup.clockPreview.centerX, 0.001);
            assertEquals(y, setup.clockPreview.centerY, 0.001);
            setup.findViewById(R.id.ivCenter).performClick();
            assertEquals(width * 60 / 100, setup.clockSize);
            assertEquals(width * 60 / 100, setup.clockPreview.getRadius());
            assertEquals(width * 50 / 100f, setup.clockPreview.centerX, 0.02);
            assertEquals(height * 20 / 100f, setup.clockPreview.centerY, 0.001);

            // OK saves the _Preview keys and asks about battery optimisation.
            setup.findViewById(R.id.iv_ok).performClick();
            ClockPrefs prefs = new ClockPrefs(setup);
            assertEquals(theme.getFullImg(), saved(prefs, "selected_clocks_Preview").getFullImg());
            assertEquals(setup.clockPosX, prefs.getFloat("prefClockPosX_Preview", 0), 0.001);
            assertEquals(setup.clockSize, prefs.sharedPreferences.getInt("prefSize_Preview", 0));
            AlertDialog battery = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Battery Optimization", ((TextView) battery.findViewById(R.id.tv_title)).getText().toString());
            if (i == 0) {
                // OK goes by the system's battery screen; its result leads on to the chooser.
                battery.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                LockOptionTest.idle(0);
                Intent request = shadowOf(setup).peekNextStartedActivityForResult().intent;
                assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
                shadowOf(setup).receiveResult(request, Activity.RESULT_OK, null);
                shadowOf(setup).getNextStartedActivityForResult();
            } else {
                battery.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
                LockOptionTest.idle(0);
            }

            // The chooser for this app's live wallpaper, with the files in the wallpaper folder
            // and the unsuffixed keys saved.
            Intent chooser = shadowOf(setup).getNextStartedActivityForResult().intent;
            assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.getAction());
            assertEquals(new ComponentName(setup, LockScreenLiveWallpaperService.class),
                    chooser.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
            assertEquals(Arrays.asList("DejaVuSansMono.ttf", "full.png"), files(ClockAssetTask.getWallpaperDir(setup)));
            ClockPkg applied = saved(prefs, "selected_clocks");
            assertEquals(theme.getFullImg(), applied.getFullImg());
            assertEquals(i == 0, applied.isShow_on_home());
            assertEquals(setup.clockPosY, prefs.getFloat("prefClockPosY", 0), 0.001);
            assertEquals(setup.clockSize, prefs.sharedPreferences.getInt("prefSize", 0));
        }
    }

    // ---- shared setup

    /** Opens the setup screen for a theme and waits until its download dialog offers OK. */
    static ClockSetupDetailScreen open(ClockPkg theme) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClockSetupDetailScreen.class).putExtra("clockPackage", theme);
        ClockSetupDetailScreen setup = Robolectric.buildActivity(ClockSetupDetailScreen.class, intent).setup().get();
        waitFor(() -> setup.hintDialog != null && setup.hintDialog.okButton.getVisibility() == View.VISIBLE);
        return setup;
    }

    static void drag(ClockSetupDetailScreen setup, float x, float y) {
        setup.backgroundImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
    }

    static ClockPkg saved(ClockPrefs prefs, String key) {
        return new Gson().fromJson(prefs.sharedPreferences.getString(key, ""), ClockPkg.class);
    }

    static List<String> files(File dir) {
        List<String> names = new ArrayList<>(Arrays.asList(dir.list()));
        names.sort(null);
        return names;
    }

    static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /** The texts a view draws, in order. */
    static List<String> drawnTexts(View view) {
        TextRecorder canvas = new TextRecorder();
        view.draw(canvas);
        return canvas.texts;
    }

    /** A canvas that keeps each text drawn on it, with its paint, and each bitmap. */
    static final class TextRecorder extends Canvas {
        final List<String> texts = new ArrayList<>();
        final List<Paint> paints = new ArrayList<>();
        final List<Bitmap> bitmaps = new ArrayList<>();

        TextRecorder() {
            super(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            paints.add(new Paint(paint));
            super.drawText(text, x, y, paint);
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
            bitmaps.add(bitmap);
            super.drawBitmap(bitmap, src, dst, paint);
        }
    }
}
