/*
 * Runs SplashScreen against the local Backend class rule and checks which screen or dialog comes
 * next. Each branch is picked either by the fields backend.checkUser puts into the check-user
 * reply or by device state such as connectivity and developer settings. reset clears those fields
 * and the static AdsCustomStaticSplash and ConsentManager instances before each test. launch
 * builds a fresh splash. awaitNextScreen polls until an activity start is queued, takes it, and
 * requires the splash to be finishing.
 */
package com.talvelor.screen.design.analog.digital.clock;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.talvelor.screen.design.AdsModule.InterstitialAds.AdsCustomStaticSplash;
import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.LanguageSettingScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.SplashScreen;


import app.prefs.AppPrefs;
import core.ConsentManager;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static com.talvelor.screen.design.analog.digital.clock.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher splash against the backend stand-in, and its branches. */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {
    @ClassRule
    public static final Backend backend = new Backend();

    @Before
    public void reset() {
        // checkUser sets the fields of the next check-user reply; each test that needs a branch
        // sets its own.
        backend.checkUser("");
        AdsCustomStaticSplash.instance = null;
        ConsentManager.instance = null;
    }

    @Test
    public void firstRunSavesSettingsAndOpensLanguageThenSecondRunOpensHome() throws Exception {
        SplashScreen splash = launch();
        // With no first_open_app saved, the first launch goes to LanguageSettingScreen marked with
        // is_from_splash.
        Intent next = awaitNextScreen(splash);
        assertEquals(LanguageSettingScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("is_from_splash"));
        // The saved base URL must point at this backend's port, showing it came from the reply.
        assertTrue(prefs().getString("base_url").startsWith("http://localhost:" + backend.port));
        assertFalse(prefs().getString("splash_response").isEmpty());

        // Marking the first open done sends the next launch to HomeScreen instead.
        prefs().putString("first_open_app", "1");
        assertEquals(HomeScreen.class.getName(), awaitNextScreen(launch()).getComponent().getClassName());
    }

    @Test
    public void maintenanceClosesAppAndForceUpdateOpensStoreLink() throws Exception {
        backend.checkUser("under_maintenance=1");
        SplashScreen splash = launch();
        // The maintenance dialog appears only after the reply arrives, so the test polls for it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog maintenance = ShadowDialog.getLatestDialog();
        assertTrue(maintenance.isShowing());
        maintenance.findViewById(R.id.tv_apply).performClick();
        assertTrue(splash.isFinishing());

        backend.checkUser("needToForceUpdate=1&version_update_msg=Get+v2&update_redirect_link=https://store.example/app");
        launch();
        // Waits for a dialog other than the maintenance one, compared by identity, since the
        // latest dialog would otherwise still be the old one.
        waitFor(() -> ShadowDialog.getLatestDialog() != maintenance);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("Get v2", ((TextView) update.findViewById(R.id.tv_update_message)).getText().toString());
        update.findViewById(R.id.tv_apply).performClick();
        Intent store = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://store.example/app", store.getDataString());

        // A link that nothing on the device opens ends in a toast, not a crash.
        backend.checkUser("needToForceUpdate=1&update_redirect_link=");
        launch();
        waitFor(() -> ShadowDialog.getLatestDialog() != update);
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent no
        // activity resolves, as the empty link here does.
        shadowOf(app()).checkActivities(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_apply).performClick();
        assertEquals("Error in opening the update link. Please update from the store", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedCheckUserUsesCachedReplyElseToastsAndCloses() throws Exception {
        // The check-user address is pointed at a path the backend does not serve, so the request
        // fails.
        System.setProperty("remoteconfig.url_check_user", "http://localhost:" + backend.port + "/api/missing");
        // A cached reply with all three flags "0" lets the splash go on; first_open_app is unset,
        // so it goes to the language screen.
        prefs().putString("splash_response", "{\"extra\":{\"under_maintenance\":\"0\",\"needToForceUpdate\":\"0\",\"ad_splash\":\"0\"}}");
        assertEquals(LanguageSettingScreen.class.getName(), awaitNextScreen(launch()).getComponent().getClassName());

        // commit writes at once, so the next launch finds no cached reply and has to toast and
        // close.
        prefs().prefs.edit().remove("splash_response").commit();
        SplashScreen splash = launch();
        waitFor(splash::isFinishing);
        assertEquals("Error in server. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void noNetworkShowsRetryDialogThatStartsNewSplash() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(ConnectivityManager.class);
        // The active network is wifi in the DISCONNECTED state, which the splash treats as no
        // connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        SplashScreen splash = launch();
        // The dialog is read straight after setup with no wait, so the splash shows it while it is
        // being created.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No internet Connection", shadowOf(dialog).getTitle().toString());
        // The positive button starts a new SplashScreen and finishes this one.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SplashScreen.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void developerOptionsAlertOpensDeveloperSettings() throws Exception {
        // A device forwards the splash's Secure read of this moved key to Global; Robolectric's
        // settings shadow doesn't, so the value is set where the splash reads it.
        Settings.Secure.putInt(app().getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Alert", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, shadowOf(app()).getNextStartedActivity().getAction());
    }

    @Test
    public void splashAdChainWithNoFillStillOpensNextScreen() throws Exception {
        // ad_splash=1 sends the splash through the ad chain; here it gets no ad and still has to
        // reach Home.
        backend.checkUser("ad_splash=1");
        prefs().putString("first_open_app", "1");
        SplashScreen splash = launch();
        assertEquals(HomeScreen.class.getName(), awaitNextScreen(splash).getComponent().getClassName());
        // The chain ran for this splash and ended without an ad.
        assertSame(splash, AdsCustomStaticSplash.instance.pendingActivity);
        assertFalse(AdsCustomStaticSplash.instance.isAdAvailable());
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static AppPrefs prefs() {
        return AppPrefs.getInstance(app());
    }

    private static SplashScreen launch() {
        return Robolectric.buildActivity(SplashScreen.class).setup().get();
    }

    private static Intent awaitNextScreen(SplashScreen splash) throws InterruptedException {
        // peek leaves the intent queued, so the get on the next line takes that same intent.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(splash.isFinishing());
        return next;
    }
}
