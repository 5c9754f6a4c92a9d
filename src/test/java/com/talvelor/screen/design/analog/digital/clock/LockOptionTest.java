/*
 * Drives Home to LockOptionScreen and on to ClockSetupDetailScreen under Robolectric, backed by
 * the Backend class rule, and holds static helpers that other clock-theme tests import. The test
 * taps the first two pager tiles on Home and reads clockPackage from each started intent. It
 * builds LockOptionScreen from that intent, waits for its four previews to hold bitmaps, then
 * checks the switches, the toast when Next is pressed with both switches off, and the flags
 * carried to setup. The helpers poll with Backend.waitFor until the catalog, the previews or a
 * fetch reply arrive.
 */
package com.talvelor.screen.design.analog.digital.clock;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.ClockPkg;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.ResponseInfo;
import com.talvelor.screen.design.analog.digital.clock.UI.ClockSetupDetailScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.LockOptionScreen;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import ads.interstitial.InterstitialAdManager;
import app.prefs.AppPrefs;
import app.util.ApiUrls;
import callbacks.ApiCallback;
import utils.AppUtils;

import static com.talvelor.screen.design.analog.digital.clock.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A theme tapped on Home opens its lock options; Next needs one switch on. */
@RunWith(RobolectricTestRunner.class)
public class LockOptionTest {
    /**
     * As a ClassRule it wraps the whole class, so one backend serves every test in it.
     */
    @ClassRule
    public static final Backend backend = new Backend();

    @Before
    public void settings() throws Exception {
        Backend.seedSettings();
        // Clears the static manager so no instance from an earlier test carries into this one.
        InterstitialAdManager.instance = null;
    }

    @Test
    public void optionsShowTheThemePreviewsAndNextNeedsOneSwitchOn() throws Exception {
        HomeScreen home = openHome();
        // Two passes: i == 0 ends with only the lock switch on, i == 1 with only the home switch
        // on.
        for (int i = 0; i < 2; i++) {
            home.homeFragment.pager.getChildAt(i).performClick();
            // getNextStartedActivity removes the intent it returns, so later calls see only starts
            // made after this point.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            ClockPkg theme = (ClockPkg) intent.getSerializableExtra("clockPackage");
            LockOptionScreen options = Robolectric.buildActivity(LockOptionScreen.class, intent).setup().get();

            // Lock and home previews: the cover over the lock screen and the home screen (square
            // images), the full image behind the system ones (tall), all in the theme's colour.
            int colour = pixel(theme.getCoverImg());
            int[] covers = {R.id.imv_cover_wallpaper_lock, R.id.imv_new_custom_wallpaper};
            int[] fulls = {R.id.imv_system_wallpaper, R.id.imv_home_wallpaper};
            // Polls until all four ImageViews hold bitmaps, because shown returns null until then
            // and the pixel reads below would fail.
            waitFor(() -> shown(options, covers[0]) != null && shown(options, covers[1]) != null
                    && shown(options, fulls[0]) != null && shown(options, fulls[1]) != null);
            for (int id : covers) {
                // Pixel (1,1) of each preview must match the colour decoded from the theme's cover
                // URL, which ties the preview to this theme's image.
                assertEquals(colour, shown(options, id).getPixel(1, 1));
                assertEquals(shown(options, id).getWidth(), shown(options, id).getHeight());
            }
            for (int id : fulls) {
                assertEquals(colour, shown(options, id).getPixel(1, 1));
                assertTrue(shown(options, id).getHeight() > shown(options, id).getWidth());
            }
            assertEquals(View.VISIBLE, options.findViewById(R.id.imv_cover_wallpaper_lock).getVisibility());
            assertEquals(View.VISIBLE, options.findViewById(R.id.imv_new_custom_wallpaper).getVisibility());

            // Both switches off: the system previews come back, and Next only toasts.
            options.findViewById(R.id.switch_lock).performClick();
            // With the lock switch now off, this click turns the home switch off too, and the
            // checks below expect each cover to hide while the system preview, clock text and home
            // wallpaper show.
            options.findViewById(R.id.switch_home).performClick();
            assertEquals(View.GONE, options.findViewById(R.id.imv_cover_wallpaper_lock).getVisibility());
            assertEquals(View.VISIBLE, options.findViewById(R.id.imv_system_wallpaper).getVisibility());
            assertEquals(View.VISIBLE, options.findViewById(R.id.unlock_tv_time).getVisibility());
            assertEquals(View.GONE, options.findViewById(R.id.imv_new_custom_wallpaper).getVisibility());
            assertEquals(View.VISIBLE, options.findViewById(R.id.imv_home_wallpaper).getVisibility());
            options.findViewById(R.id.btn_next).performClick();
            assertEquals("Please turn ON atleast one option (Lock Screen or Home Screen)", ShadowToast.getTextOfLatestToast());
            // Null means the Next press with no switch on started no activity.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

            // One switch on (lock for the first theme, home for the second): the setup opens with
            // the choice carried in the theme.
            int on = i == 0 ? R.id.switch_lock : R.id.switch_home;
            // Turning one switch back on brings back only its cover, which the next line checks.
            options.findViewById(on).performClick();
            assertEquals(View.VISIBLE, options.findViewById(i == 0 ? R.id.imv_cover_wallpaper_lock : R.id.imv_new_custom_wallpaper).getVisibility());
            options.findViewById(R.id.btn_next).performClick();
            Intent setup = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ClockSetupDetailScreen.class.getName(), setup.getComponent().getClassName());
            ClockPkg chosen = (ClockPkg) setup.getSerializableExtra("clockPackage");
            assertEquals(theme.getFullImg(), chosen.getFullImg());
            // For i == 0 the theme carries show_on_lock true and show_on_home false; for i == 1 it
            // is the reverse.
            assertEquals(i == 0, chosen.isShow_on_lock());
            assertEquals(i == 1, chosen.isShow_on_home());
        }
    }

    // ---- shared setup (the other clock-theme tests use it too)

    /** Home as the start command reaches it, once it has listed the backend's catalog. */
    static HomeScreen openHome() {
        // The wait needs more than one pager child because the test taps children 0 and 1.
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        waitFor(() -> home.homeFragment.pager.getAdapter() != null && home.homeFragment.pager.getChildCount() > 1);
        return home;
    }

    /** The catalog's themes, fetched from the backend the way Home fetches them. */
    static List<ClockPkg> themes() {
        // A one-element array lets the anonymous callback hand back a value; null means no reply
        // yet, and onFailure stores "" so the wait still ends.
        String[] reply = new String[1];
        AppUtils.fetch(RuntimeEnvironment.getApplication(), ApiUrls.getHomeUrl(), new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                reply[0] = response;
            }

            @Override
            public void onFailure() {
                reply[0] = "";
            }
        });
        waitFor(() -> reply[0] != null);
        // The reply is parsed into ResponseInfo the same way as the catalog Home lists.
        return new Gson().fromJson(reply[0], ResponseInfo.class).getList();
    }

    static AppPrefs prefs() {
        // Every caller gets the AppPrefs instance for the test application.
        return AppPrefs.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The bitmap an ImageView shows, or null. */
    static Bitmap shown(android.app.Activity activity, int id) {
        Drawable drawable = ((ImageView) activity.findViewById(id)).getDrawable();
        // A missing drawable or one that is not a BitmapDrawable gives null, and the callers'
        // waits treat null as not yet loaded.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /** The colour of an image the backend serves (its images are one colour each). */
    static int pixel(String url) throws Exception {
        // The URL is read directly with java.net, outside the app, and try-with-resources closes
        // the stream.
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in).getPixel(1, 1);
        }
    }

}
