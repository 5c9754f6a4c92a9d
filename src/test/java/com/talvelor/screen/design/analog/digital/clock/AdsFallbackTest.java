/*
 * Robolectric tests that run each ad slot with no fill and check that the app still moves on. They
 * cover the banner waterfall, InterstitialAdManager.showOrNavigate with its frequency rule, the
 * splash interstitial's show failures, app-open and native loading, and the exit sheet. setUp
 * writes the ad settings into AppPrefs and resets the static state of InterstitialAdManager and
 * AdsCustomStaticSplash. FakeInterstitial lets a test place an ad in the manager directly and
 * choose whether show() succeeds, fails through its callback or throws. Tests then call the stored
 * callback by hand to end a shown ad.
 */
package com.talvelor.screen.design.analog.digital.clock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.talvelor.screen.design.AdsModule.InterstitialAds.AdsCustomStaticSplash;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.ClockPkg;
import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.LockOptionScreen;

import ads.interstitial.AdmobFullScreenCallback;
import ads.interstitial.AdxFullScreenCallback;
import ads.interstitial.InterstitialAdManager;
import app.prefs.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Every ad slot runs through the ad stand-in (no fill) and ends in its fallback. */
@RunWith(RobolectricTestRunner.class)
public class AdsFallbackTest {
    /**
     * The application built by Robolectric is the manifest's class, so the cast gives access to
     * its ad fields.
     */
    private LockScreenSetupApplication app;

    @Before
    public void setUp() {
        app = (LockScreenSetupApplication) RuntimeEnvironment.getApplication();
        AppPrefs prefs = AppPrefs.getInstance(app);
        // Values are stored as strings. ad_freq_time 30000 (ms) and ad_freq_count 3 are the
        // numbers interstitialFrequencyRule relies on.
        String[][] settings = {
                {"ads_enable", "1"}, {"backup_ads_enable", "1"}, {"rect_banner_ad_enable", "0"},
                {"google_high_banner_id", "high"}, {"google_medium_banner_id", "medium"},
                {"google_low_banner_id", "low"}, {"admob_interstitial_id", "admob"},
                {"adx_interstitial_id", "adx"}, {"ad_freq_time", "30000"}, {"ad_freq_count", "3"},
                {"open_ads_inner_enable", "1"}, {"admob_open_ads_id", "open"}, {"adx_exit_native", "native"}};
        for (String[] setting : settings) {
            prefs.putString(setting[0], setting[1]);
        }
        // These statics outlive a single test, so an ad held, a show time or a click count left by
        // an earlier test would change the results here.
        InterstitialAdManager.instance = null;
        InterstitialAdManager.lastAdShownTime = 0L;
        InterstitialAdManager.clickCount = 0;
        AdsCustomStaticSplash.instance = null;
        AdsCustomStaticSplash.isShowingFullScreen = false;
    }

    private static void idle() {
        // Runs every task queued on the main looper, letting queued ad-load callbacks finish
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerWaterfallGoesHighMediumLowThenFallback() {
        ClockPkg pkg = new ClockPkg();
        pkg.coverImg = "";
        pkg.fullImg = "";
        Intent intent = new Intent(app, LockOptionScreen.class).putExtra("clockPackage", pkg);
        // Clearing the log first keeps only the requests made by this screen.
        ShadowLog.clear();
        LockOptionScreen screen = Robolectric.buildActivity(LockOptionScreen.class, intent).setup().get();
        View bannerArea = screen.findViewById(R.id.AdContainer1);
        View shimmer = bannerArea.findViewById(R.id.fl_shimmer);
        idle();
        List<String> requested = new ArrayList<>();
        // The order of the "Requesting" lines proves the order of the waterfall.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BaseAdsActivity")) {
            if (item.msg.endsWith("Requesting")) {
                // For example, "Banner Ads :::: High Ad Requesting" becomes "High Ad Requesting".
                requested.add(item.msg.replace("Banner Ads :::: ", ""));
            }
        }
        assertEquals(Arrays.asList("High Ad Requesting", "Medium Ad Requesting", "Low Ad Requesting"), requested);
        // After the low request also fails, the shimmer is hidden and no banner view is attached.
        assertEquals(View.GONE, shimmer.getVisibility());
        assertNull(screen.bannerView);
        assertEquals(0, ((ViewGroup) bannerArea.findViewById(R.id.AdContainer)).getChildCount());
    }

    /** An interstitial held by the manager, as its load callback would set it. */
    private static FakeInterstitial holdAd() {
        FakeInterstitial ad = new FakeInterstitial();
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        // The callback is wired to the manager the way a load would wire it, so a show or a
        // dismissal reaches the manager.
        ad.setFullScreenContentCallback(new AdmobFullScreenCallback(manager));
        manager.admobAd = ad;
        return ad;
    }

    private Intent nextScreen() {
        // Each call removes the intent it returns, so repeated calls return the next started
        // activity, or null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void interstitialNavigatesAfterAdClosesOrAtOnceWithoutAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent target = new Intent(app, HomeScreen.class);
        List<String> events = new ArrayList<>();
        InterstitialAdManager.getInstance().listeners.add(new InterstitialAdManager.InterstitialAdListener() {
            public void onAdClosed() { events.add("closed"); }
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdOpened() { events.add("opened"); }
            public void onLoadFailed() { events.add("failed"); }
        });

        // Nothing loaded: navigate at once; the reload (AdMob, then Adx) ends with no ad.
        InterstitialAdManager.showOrNavigate(activity, target, false);
        // With no ad held, navigation happens before idle() runs any reload.
        assertEquals(target, nextScreen());
        idle();
        // Only one event arrives, a single "failed", even though both networks are tried.
        assertEquals(Arrays.asList("failed"), events);
        assertFalse(InterstitialAdManager.getInstance().hasAd());

        // An ad held: it shows, and navigation and finishing wait until it is closed.
        FakeInterstitial ad = holdAd();
        InterstitialAdManager.showOrNavigate(activity, target, true);
        assertEquals(1, ad.shows);
        // While the ad is on screen, nothing is started and the activity is not finishing.
        assertNull(nextScreen());
        assertFalse(activity.isFinishing());
        // Dismissing the ad triggers the delayed navigation and the finish that true requested.
        ad.callback.onAdDismissedFullScreenContent();
        assertEquals(target, nextScreen());
        assertTrue(activity.isFinishing());
        // Index 0 is the "failed" from the first part, so index 1 is this part's first event.
        assertEquals("opened", events.get(1));
        assertEquals("closed", events.get(events.size() - 1));

        // An AdMob or Adx ad that fails to show navigates at once and is dropped.
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        // Both callback types go through the same check, so the AdMob and the Adx failure paths
        // are each covered.
        for (FullScreenContentCallback callback : Arrays.asList(new AdmobFullScreenCallback(manager), new AdxFullScreenCallback(manager))) {
            FakeInterstitial failing = new FakeInterstitial();
            failing.failsToShow = true;
            failing.setFullScreenContentCallback(callback);
            if (callback instanceof AdmobFullScreenCallback) {
                manager.admobAd = failing;
            } else {
                manager.adxAd = failing;
            }
            // Resetting the show time keeps the frequency rule from skipping the show because of
            // the ad shown earlier in this test.
            InterstitialAdManager.lastAdShownTime = 0L;
            InterstitialAdManager.showOrNavigate(activity, target, false);
            assertEquals(1, failing.shows);
            assertEquals(target, nextScreen());
            assertFalse(manager.hasAd());
        }
    }

    @Test
    public void splashAdThatCannotShowClosesAndIsDroppedAndABackgroundActivityEndingKeepsTheFrontOne() {
        AdsCustomStaticSplash splash = AdsCustomStaticSplash.getInstance(app);
        List<String> closed = new ArrayList<>();
        splash.listener = new AdsCustomStaticSplash.SplashAdListener() {
            public void onAdShown() { }
            public void onAdLoaded() { }
            public void onAdClosed() { closed.add("closed"); }
        };
        // Destroying the older activity after the newer one is created must leave the newer one as
        // current.
        ActivityController<Activity> back = Robolectric.buildActivity(Activity.class).setup();
        Activity front = Robolectric.buildActivity(Activity.class).setup().get();
        back.pause().stop().destroy();
        assertSame(front, splash.currentActivity);

        // A show that throws, then one that fails: each reports the ad closed and drops it.
        FakeInterstitial throwing = new FakeInterstitial();
        throwing.throwsOnShow = true;
        splash.interstitialAd = throwing;
        // FakeInterstitial throws here, so showAd has to catch the exception and still report the
        // close.
        splash.showAd();
        assertEquals(1, closed.size());
        FakeInterstitial failing = new FakeInterstitial();
        failing.failsToShow = true;
        splash.interstitialAd = failing;
        splash.showAd();
        assertEquals(1, failing.shows);
        assertEquals(2, closed.size());
        // Both failed ads are dropped, so none is left to show.
        assertFalse(splash.isAdAvailable());
    }

    @Test
    public void interstitialFrequencyRule() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent target = new Intent(app, HomeScreen.class);
        FakeInterstitial ad = holdAd();
        InterstitialAdManager.showOrNavigate(activity, target, false);
        assertEquals(1, ad.shows);
        ad.callback.onAdDismissedFullScreenContent();
        // This consumes the navigation intent so later nextScreen() calls see only new starts.
        nextScreen();

        // Within ad_freq_time, three skips are needed before the next ad shows.
        ad = holdAd();
        // Inside the 30000 ms window each click skips the ad and counts: 1, 2, 3.
        for (int skip = 1; skip <= 3; skip++) {
            InterstitialAdManager.showOrNavigate(activity, target, false);
            assertEquals(target, nextScreen());
            assertEquals(skip, InterstitialAdManager.clickCount);
        }
        // With clickCount at 3, equal to ad_freq_count, this fourth click shows the ad.
        InterstitialAdManager.showOrNavigate(activity, target, false);
        assertEquals(1, ad.shows);
        assertNull(nextScreen());
        ad.callback.onAdDismissedFullScreenContent();
        nextScreen();
        // Closing the shown ad resets the skip count to 0.
        assertEquals(0, InterstitialAdManager.clickCount);

        // Once ad_freq_time has passed, the next click shows again.
        ad = holdAd();
        // This moves the last show 30001 ms into the past, one millisecond beyond ad_freq_time.
        InterstitialAdManager.lastAdShownTime -= 30_001L;
        InterstitialAdManager.showOrNavigate(activity, target, false);
        assertEquals(1, ad.shows);

        // Clicks with no ad held do not count as skips.
        InterstitialAdManager.getInstance().admobAd = null;
        InterstitialAdManager.showOrNavigate(activity, target, false);
        assertEquals(0, InterstitialAdManager.clickCount);
    }

    @Test
    public void appOpenNativeListAndExitSheetAdEndInFallback() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // The native load is marked as loading at once, before any callback runs.
        app.loadNativeAd(0);
        assertTrue(app.isNativeAdLoading);
        // Lets the failed loads arrive, so the app-open and native slots end empty and not
        // loading.
        idle();
        assertNotNull(app.appOpenManager);
        assertNull(app.appOpenManager.appOpenAd);
        assertFalse(app.appOpenManager.isLoading);
        assertTrue(app.nativeAdList.isEmpty());
        assertFalse(app.isNativeAdLoading);

        // A back press on HomeScreen opens the exit sheet, whose Yes button shows even though no
        // native ad loaded.
        home.onBackPressed();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.tvYesBtn).getVisibility());
    }

    /**
     * It stores the callback, counts shows and acts only on the two flags. The callback must be
     * set before show(), since failing and succeeding shows call it.
     */
    static final class FakeInterstitial extends InterstitialAd {
        FullScreenContentCallback callback;
        int shows;
        boolean failsToShow;
        boolean throwsOnShow;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            // The count rises before the outcome, so throwing and failing shows are counted too.
            shows++;
            if (throwsOnShow) {
                throw new IllegalStateException("no activity to show in");
            } else if (failsToShow) {
                // The failure is reported synchronously, so the manager reacts before show()
                // returns.
                callback.onAdFailedToShowFullScreenContent(new AdError(0, "failed to show", "test"));
            } else {
                callback.onAdShowedFullScreenContent();
            }
        }
    }
}
