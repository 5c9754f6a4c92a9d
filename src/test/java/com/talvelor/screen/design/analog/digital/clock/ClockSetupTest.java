/*
 * Drives ClockSetupDetailScreen against the local server. open starts the screen with a ClockPkg
 * extra and waits until the download dialog offers OK. The tests then check the files on disk, the
 * clock drawn onto TextRecorder, the zoom, drag and centre controls, and the prefs and intents
 * that OK produces. While the theme is set up, its prefs keys carry a _Preview suffix; once the
 * wallpaper is applied, they have none. The static service and ad manager handles are cleared
 * around each test. One test attaches a wallpaper engine through WallpaperServiceTest to take the
 * path where the service is already running. The helpers at the end are also used by
 * ClockPreviewRulesTest.
 */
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
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talvelor.screen.design.analog.digital.clock.AppServices.LockScreenLiveWallpaperService;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.ClockPkg;
import com.talvelor.screen.design.analog.digital.clock.UI.ClockSetupDetailScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.RatingDialog;
import com.talvelor.screen.design.analog.digital.clock.UI.ThemeSetSuccessfullyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import ads.interstitial.InterstitialAdManager;
import app.ads.dialog.BannerAdDialog;
import prefs.ClockPrefs;
import utils.ClockAssetTask;

import static com.talvelor.screen.design.analog.digital.clock.LockOptionTest.pixel;
import static com.talvelor.screen.design.analog.digital.clock.LockOptionTest.shown;
import static com.talvelor.screen.design.analog.digital.clock.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The clock setup screen, from the download to the live wallpaper chooser. */
@RunWith(RobolectricTestRunner.class)
public class ClockSetupTest {
    /**
     * Starts the local server once for the class; the themes and their files are downloaded from
     * it.
     */
    @ClassRule
    public static final Backend backend = new Backend();

    @Before
    public void settings() throws Exception {
        // Robolectric gives each test fresh prefs, so the settings are seeded again before every
        // test.
        Backend.seedSettings();
        // Both handles are static and outlive a test. Clearing them keeps a running service or an
        // ad manager left by another test from changing which path OK takes.
        LockScreenLiveWallpaperService.instance = null;
        InterstitialAdManager.instance = null;
    }

    /** An engine attached here leaves the service's static handle behind for later classes. */
    @After
    public void noServiceLeft() {
        LockScreenLiveWallpaperService.instance = null;
    }

    @Test
    public void setupDownloadsAndDrawsTheThemeAndOkLeadsToTheLiveWallpaperChooser() throws Exception {
        List<ClockPkg> themes = LockOptionTest.themes();
        // Round 0 sets the theme for both screens and accepts the battery prompt; round 1 sets it
        // for the lock screen only and declines it.
        for (int i = 0; i < 2; i++) {
            ClockPkg theme = themes.get(i);
            // As the lock options pass it on: both screens, then the lock screen only.
            theme.show_on_home = i == 0;
            ClockSetupDetailScreen setup = open(theme);

            // The percentage dialog reaches 100% and offers OK; the background and fonts are here.
            BannerAdDialog dialog = setup.hintDialog;
            assertEquals("100%", ((TextView) dialog.findViewById(R.id.tvPercentage)).getText().toString());
            assertEquals("Download complete", dialog.messageLabel.getText().toString());
            // The asset folder must hold exactly the font and the background image, sorted by
            // name.
            assertEquals(Arrays.asList("DejaVuSansMono.ttf", "full.png"), files(ClockAssetTask.getClockAssetDir(setup)));
            dialog.okButton.performClick();
            assertFalse(dialog.isShowing());

            // The background and the clock, drawn with the downloaded font.
            waitFor(() -> shown(setup, R.id.imv_background_digital_clock) != null);
            // The background's pixel at 1,1 must match what LockOptionTest.pixel gives for the
            // theme's full image.
            assertEquals(pixel(theme.getFullImg()), shown(setup, R.id.imv_background_digital_clock).getPixel(1, 1));
            assertEquals(View.VISIBLE, setup.clockPreview.getVisibility());
            assertNotNull(setup.clockPreview.hrTypeface);
            // The level is set just before this draw, and the drawn texts must then include
            // Battery 57%.
            shadowOf((BatteryManager) setup.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 57);
            // before and now bracket the draw, so the check passes if the minute changes while it
            // runs.
            Date before = new Date();
            List<String> texts = drawnTexts(setup.clockPreview);
            Date now = new Date();
            int colon = texts.indexOf(":");
            // The time is built from the hour, the minute and the text after the minute, then
            // compared in lower case with hh:mm a.
            String time = texts.get(colon - 1) + ":" + texts.get(colon + 1) + " " + texts.get(colon + 2);
            assertTrue(time, time.equals(format("hh:mm a", before).toLowerCase()) || time.equals(format("hh:mm a", now).toLowerCase()));
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Battery 57%", format("yyyy", now), format("dd", now))));
            if (i == 0) {
                // "DD" short day and "MMM" month, both in capitals, and the greeting.
                assertTrue(texts.toString(), texts.containsAll(Arrays.asList(format("EEE", now).toUpperCase(), format("MMM", now).toUpperCase())));
            } else {
                assertTrue(texts.toString(), texts.containsAll(Arrays.asList(format("EEEE", now), format("MMMM", now), "Stay curious")));
            }

            // Zoom resizes, a drag inside the clock moves it, centre puts back the theme's defaults.
            int width = setup.screenWidth;
            int height = setup.screenHeight;
            // ivZoom shows the size seekbar.
            setup.findViewById(R.id.ivZoom).performClick();
            assertEquals(View.VISIBLE, setup.findViewById(R.id.ll_seekbar_clock_change_size).getVisibility());
            // Progress sets the radius one to one: 150 gives a radius of 150.
            setup.zoomSeekBar.setProgress(150);
            assertEquals(150, setup.clockPreview.getRadius());
            // 20 pixels to the right of and below the current centre, which lies inside the
            // clock's bounds, so the drag moves it there.
            float x = setup.clockPosX + 20;
            float y = setup.clockPosY + 20;
            drag(setup, x, y);
            assertEquals(x, setup.clockPreview.centerX, 0.001);
            assertEquals(y, setup.clockPreview.centerY, 0.001);
            setup.findViewById(R.id.ivCenter).performClick();
            // Centre brings back the theme's defaults checked below: size is 60 percent of the
            // screen width, x half the width and y a fifth of the height. On a 1000 by 2000 screen
            // that would be size 600, x 500 and y 400. x is allowed 0.02 because, as in the
            // saved-placement test, 100 comes back as 100.01.
            assertEquals(width * 60 / 100, setup.clockSize);
            assertEquals(width * 60 / 100, setup.clockPreview.getRadius());
            assertEquals(width * 50 / 100f, setup.clockPreview.centerX, 0.02);
            assertEquals(height * 20 / 100f, setup.clockPreview.centerY, 0.001);

            // OK saves the _Preview keys and asks about battery optimisation.
            setup.findViewById(R.id.iv_ok).performClick();
            ClockPrefs prefs = new ClockPrefs(setup);
            // The _Preview keys hold the theme as Gson JSON and the placement as a float and an
            // int.
            assertEquals(theme.getFullImg(), saved(prefs, "selected_clocks_Preview").getFullImg());
            assertEquals(setup.clockPosX, prefs.getFloat("prefClockPosX_Preview", 0), 0.001);
            assertEquals(setup.clockSize, prefs.sharedPreferences.getInt("prefSize_Preview", 0));
            // The battery prompt is the latest dialog, an AlertDialog with a custom title view.
            AlertDialog battery = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Battery Optimization", ((TextView) battery.findViewById(R.id.tv_title)).getText().toString());
            if (i == 0) {
                // OK goes by the system's battery screen; its result leads on to the chooser.
                battery.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                // idle(0) runs the tasks already posted without moving the looper clock ahead.
                Backend.idle(0);
                Intent request = shadowOf(setup).peekNextStartedActivityForResult().intent;
                assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
                // Hands the settings screen's result back to the activity, which then starts the
                // wallpaper chooser checked below.
                shadowOf(setup).receiveResult(request, Activity.RESULT_OK, null);
            } else {
                // Declining also leads straight on to the chooser.
                battery.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
                Backend.idle(0);
            }

            // The chooser for this app's live wallpaper, with the files in the wallpaper folder
            // and the unsuffixed keys saved.
            Intent chooser = shadowOf(setup).peekNextStartedActivityForResult().intent;
            // The chooser is only peeked and not removed, so it stays on the started list.
            assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.getAction());
            assertEquals(new ComponentName(setup, LockScreenLiveWallpaperService.class),
                    chooser.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
            assertEquals(Arrays.asList("DejaVuSansMono.ttf", "full.png"), files(ClockAssetTask.getWallpaperDir(setup)));
            ClockPkg applied = saved(prefs, "selected_clocks");
            assertEquals(theme.getFullImg(), applied.getFullImg());
            // show_on_home survives the round trip into the saved package.
            assertEquals(i == 0, applied.isShow_on_home());
            assertEquals(setup.clockPosY, prefs.getFloat("prefClockPosY", 0), 0.001);
            assertEquals(setup.clockSize, prefs.sharedPreferences.getInt("prefSize", 0));
        }
    }

    @Test
    public void withTheServiceRunningApplyUpdatesTheWallpaperThenAsksForARatingOrShowsSuccess() throws Exception {
        List<ClockPkg> themes = LockOptionTest.themes();
        // With an engine attached, the service handle is set, so OK leads to an update dialog
        // instead of the chooser.
        WallpaperServiceTest.Attached running = WallpaperServiceTest.attach(false);
        for (int i = 0; i < 2; i++) {
            // Round 0 is not rated yet and gets the rating prompt; round 1 is rated and gets the
            // success screen.
            LockOptionTest.prefs().putString("already_rated", i == 0 ? "" : "1");
            ClockPkg theme = themes.get(i);
            ClockSetupDetailScreen setup = WallpaperServiceTest.okThroughBatteryDialog(theme, 0);
            // No chooser is started while the service is already running.
            assertNull(shadowOf(setup).peekNextStartedActivityForResult());
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(update.isShowing());
            update.findViewById(R.id.tv_apply).performClick();
            Backend.idle(0);

            // Saved, copied, announced to the running service, toasted.
            ClockPrefs prefs = new ClockPrefs(setup);
            assertEquals(theme.getFullImg(), saved(prefs, "selected_clocks").getFullImg());
            assertEquals(setup.clockPosX, prefs.getFloat("prefClockPosX", 0), 0.001);
            assertEquals(Arrays.asList("DejaVuSansMono.ttf", "full.png"), files(ClockAssetTask.getWallpaperDir(setup)));
            // The running engine's lastMinute is emptied when the new theme reaches it.
            assertEquals("", running.engine().lastMinute);
            assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
            assertFalse(update.isShowing());

            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i == 0) {
                // Not rated yet: the rating prompt, and the setup stays.
                assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog && ShadowDialog.getLatestDialog().isShowing());
                assertNull(next);
                assertFalse(setup.isFinishing());
            } else {
                assertEquals(ThemeSetSuccessfullyActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(theme.getFullImg(), ((ClockPkg) next.getSerializableExtra("clockPackage")).getFullImg());
                assertTrue(setup.isFinishing());
            }
        }
    }

    @Test
    public void aDragMovesTheClockOnlyFromInsideItsCurrentBounds() {
        ClockSetupDetailScreen setup = open(LockOptionTest.themes().get(0));
        setup.hintDialog.okButton.performClick();
        // The centre after OK; every drag below is judged against it.
        float x = setup.clockPosX;
        float y = setup.clockPosY;
        int half = setup.clockSize / 2;
        // The bounds are the centre plus or minus half the size, cut to whole pixels, edges excluded.
        float[][] outside = {{(int) (x - half), y}, {(int) (x + half), y}, {x, (int) (y - half)}, {x, (int) (y + half)}};
        // For example, x = 300.5 with half = 100 gives edges of 200 and 400 after truncation, and
        // a touch exactly on either edge moves nothing.
        for (float[] point : outside) {
            drag(setup, point[0], point[1]);
            assertEquals(Arrays.toString(point), x, setup.clockPosX, 0);
            assertEquals(Arrays.toString(point), y, setup.clockPosY, 0);
        }
        // A touch going down inside is not a drag.
        setup.backgroundImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x + 5, y + 5, 0));
        assertEquals(x, setup.clockPosX, 0);

        // Just inside a corner: the centre jumps to the finger, and the next move is judged
        // against the new bounds.
        float cornerX = (int) (x + half) - 1;
        float cornerY = (int) (y + half) - 1;
        drag(setup, cornerX, cornerY);
        assertEquals(cornerX, setup.clockPosX, 0);
        assertEquals(cornerY, setup.clockPreview.centerY, 0);
        // Judged from the new centre at that corner, this point lies outside, so the clock stays
        // put.
        drag(setup, (int) (x - half) + 1, y);
        assertEquals(cornerX, setup.clockPosX, 0);

        // A bigger clock is grabbed further out.
        setup.zoomSeekBar.setProgress(setup.clockSize + 200);
        // Progress grows the size by 200 and so half by 100; this point, 50 beyond the old half,
        // now lies inside.
        drag(setup, cornerX - half - 50, cornerY);
        assertEquals(cornerX - half - 50, setup.clockPosX, 0);
    }

    @Test
    public void withoutThemeDefaultsTheClockStartsAtTheSavedOrScreenPlaceWithItsTypesSize() {
        List<ClockPkg> themes = LockOptionTest.themes();
        // Without default_zoom and the default positions, the screen falls back to its own size
        // and placement rules.
        ClockPkg antique = withoutDefaults(themes.get(0));
        ClockSetupDetailScreen setup = open(antique);
        // 600 is the starting size for this theme's clock type; the Analog theme below gets 500.
        assertEquals(600, setup.clockSize);
        assertEquals(600, setup.zoomSeekBar.getProgress());
        // With no saved placement, x is half the screen width and y is the height divided by 4.5.
        assertEquals(setup.screenWidth / 2f, setup.clockPosX, 0.02);
        assertEquals(setup.screenHeight / 4.5f, setup.clockPosY, 0.001);

        ClockPkg analog = themes.stream().filter(t -> "Analog".equals(t.getClockTypeStr())).findFirst().get();
        ClockSetupDetailScreen analogSetup = open(withoutDefaults(analog));
        assertEquals(500, analogSetup.clockSize);
        // For the Analog theme the digital preview stays hidden and ivVisible is shown instead.
        assertTrue(analogSetup.clockPreview.getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, analogSetup.findViewById(R.id.ivVisible).getVisibility());

        // The placement of the applied wallpaper is where a new setup starts, and where centre
        // brings the clock back to.
        ClockPrefs prefs = new ClockPrefs(RuntimeEnvironment.getApplication());
        prefs.putFloat("prefClockPosX", 100);
        prefs.putFloat("prefClockPosY", 200);
        // This putInt takes the value first and the key second.
        prefs.putInt(300, "prefSize");
        ClockSetupDetailScreen again = open(antique);
        again.hintDialog.okButton.performClick();
        assertEquals(300, again.clockSize);
        // The saved x of 100 is read back as 100.01; y comes back exactly.
        assertEquals(100.01f, again.clockPosX, 0.001);
        assertEquals(200, again.clockPosY, 0);
        // Move, resize and only then centre: centre must return to the saved placement, not to the
        // screen's defaults.
        drag(again, 120, 220);
        again.zoomSeekBar.setProgress(400);
        again.findViewById(R.id.ivCenter).performClick();
        assertEquals(300, again.clockPreview.getRadius());
        assertEquals(100.01f, again.clockPreview.centerX, 0.001);
        assertEquals(200, again.clockPreview.centerY, 0);
    }

    @Test
    public void aFailedDownloadLeavesTheDialogWhoseCloseButtonEndsTheSetup() {
        ClockPkg theme = LockOptionTest.themes().get(0);
        // Pointing the image URL at a file the server lacks makes the download fail.
        theme.fullImg = theme.getFullImg().replace("full.png", "missing.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClockSetupDetailScreen.class).putExtra("clockPackage", theme);
        ClockSetupDetailScreen setup = Robolectric.buildActivity(ClockSetupDetailScreen.class, intent).setup().get();
        // Waits for the task to finish; the dialog must stay up without the screen finishing.
        waitFor(() -> setup.assetTask.getStatus() == AsyncTask.Status.FINISHED);
        assertTrue(setup.hintDialog.isShowing());
        assertFalse(setup.isFinishing());
        setup.hintDialog.closeButton.performClick();
        // Close asks the task to stop and finishes the screen.
        assertTrue(setup.assetTask.stopRequested);
        assertTrue(setup.isFinishing());
    }

    // ---- shared setup

    /** Opens the setup screen for a theme and waits until its download dialog offers OK. */
    static ClockSetupDetailScreen open(ClockPkg theme) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClockSetupDetailScreen.class).putExtra("clockPackage", theme);
        ClockSetupDetailScreen setup = Robolectric.buildActivity(ClockSetupDetailScreen.class, intent).setup().get();
        // hintDialog is null until the screen creates it, so both conditions are checked in the
        // same wait.
        waitFor(() -> setup.hintDialog != null && setup.hintDialog.okButton.getVisibility() == View.VISIBLE);
        return setup;
    }

    static void drag(ClockSetupDetailScreen setup, float x, float y) {
        // Sends only an ACTION_MOVE at time 0 with no ACTION_DOWN before it, so the screen moves
        // the clock on a move event alone.
        setup.backgroundImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
    }

    /** The theme as a catalog entry without default_zoom/default_x_pos/default_y_pos. */
    static ClockPkg withoutDefaults(ClockPkg theme) {
        // The theme is turned into a Gson tree, the three keys are dropped, and it is parsed back.
        // The removed fields are simply absent from the JSON the new ClockPkg is built from.
        JsonObject json = new Gson().toJsonTree(theme).getAsJsonObject();
        json.remove("default_zoom");
        json.remove("default_x_pos");
        json.remove("default_y_pos");
        return new Gson().fromJson(json, ClockPkg.class);
    }

    static ClockPkg saved(ClockPrefs prefs, String key) {
        // A missing key gives an empty string, for which Gson returns null.
        return new Gson().fromJson(prefs.sharedPreferences.getString(key, ""), ClockPkg.class);
    }

    static List<String> files(File dir) {
        // Names are sorted so the comparison does not depend on the order the file system lists
        // them in; a missing folder makes list() return null.
        List<String> names = new ArrayList<>(Arrays.asList(dir.list()));
        names.sort(null);
        return names;
    }

    static String format(String pattern, Date date) {
        // Formats with the default locale and time zone.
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
            // A small 8 by 8 backing bitmap is enough, because the texts and bitmaps are what the
            // tests read, not the pixels.
            super(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            // The paint is copied, because a view may reuse one Paint and change it between texts.
            paints.add(new Paint(paint));
            super.drawText(text, x, y, paint);
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
            // Both drawBitmap overloads record their bitmap, so either way of drawing shows up in
            // bitmaps.
            bitmaps.add(bitmap);
            super.drawBitmap(bitmap, src, dst, paint);
        }

        @Override
        public void drawBitmap(Bitmap bitmap, float x, float y, Paint paint) {
            bitmaps.add(bitmap);
            super.drawBitmap(bitmap, x, y, paint);
        }

    }
}
