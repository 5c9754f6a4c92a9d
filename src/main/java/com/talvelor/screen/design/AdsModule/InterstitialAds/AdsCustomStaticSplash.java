/*
 * Runs one process-wide splash ad flow. It follows the foreground activity through activity
 * callbacks and loads an interstitial by trying the configured ad unit ids in high, medium, low
 * order. It then shows whichever app-open or interstitial ad it holds. Load callbacks in this
 * package write into its public fields (interstitialAd, appOpenAd, loading) and, on failure, call
 * the next load method, so results reach the caller only through listener, which is null until set
 * from outside. destroy unregisters both callbacks and drops the listener but keeps the same
 * instance.
 */
package com.talvelor.screen.design.AdsModule.InterstitialAds;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;

import app.prefs.AppPrefs;

import utils.AppUtils;

public class AdsCustomStaticSplash implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Shared instance created lazily by getInstance; destroy leaves it set, so later getInstance
     * calls return this same object.
     */
    public static AdsCustomStaticSplash instance;
    /**
     * Static, so it spans all instances: set once an ad reports it is on screen and cleared on
     * dismissal, and while true showAd only reports the ad closed.
     */
    public static boolean isShowingFullScreen = false;
    public final LockScreenSetupApplication application;
    /**
     * Latest started or resumed activity, used as the host for show, and null after that activity
     * is destroyed.
     */
    public Activity currentActivity;
    public AppOpenAd appOpenAd = null;
    /**
     * Set by the load callbacks and cleared by the show callback; while non-null, each of the
     * three load methods returns early without loading.
     */
    public InterstitialAd interstitialAd;
    public SplashAdListener listener;
    public AppOpenLoadCallback appOpenCallback;
    /**
     * Activity the failure paths check before each fallback step; when it is null or finishing, a
     * failed load stops without notifying the listener.
     */
    public Activity pendingActivity;
    /**
     * True while an interstitial load is in flight; it is set before InterstitialAd.load and
     * cleared by the load callbacks, and it stops a second load from starting in parallel.
     */
    public boolean loading = false;

    /**
     * ProcessLifecycleOwner requires addObserver on the main thread, so the constructor, and the
     * first getInstance call, must run there.
     */
    public AdsCustomStaticSplash(LockScreenSetupApplication application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * True when there is no pending activity or it is finishing; failure paths check it both
     * before posting and inside the posted retry, because the activity can finish in between.
     */
    public static boolean isActivityUnavailable(AdsCustomStaticSplash splash) {
        Activity activity = splash.pendingActivity;
        return activity == null || activity.isFinishing();
    }

    /**
     * Only the first call constructs; later calls ignore their argument and return the existing
     * instance.
     */
    public static AdsCustomStaticSplash getInstance(LockScreenSetupApplication application) {
        if (instance == null) {
            instance = new AdsCustomStaticSplash(application);
            Log.i("Admob", "ADMOB ads: 1");
        }
        return instance;
    }

    public static void destroy() {
        if (instance != null) {
            instance.reset();
        }
    }

    /**
     * Exceptions from unregistering are swallowed, so listener becomes null only if both removals
     * succeed.
     */
    private void reset() {
        try {
            application.unregisterActivityLifecycleCallbacks(this);
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
            listener = null;
        } catch (Exception ignored) {
        }
    }

    public void notifyAdClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    /**
     * Starts the chain at the high-priority unit id read from AppPrefs. If AppUtils.canRequestAds
     * refuses, it reports closed at once. If an ad is held or a load is running, it returns with
     * no callback. An empty id falls through to loadMediumAd and then loadLowAd, so with no ids
     * configured the chain ends in notifyAdClosed within this call.
     */
    public void loadHighAd() {
        LockScreenSetupApplication safeApp = application;
        if (safeApp == null) {
            notifyAdClosed();
            return;
        }
        if (!AppUtils.canRequestAds(safeApp.getApplicationContext())) {
            notifyAdClosed();
        } else {
            Log.i("Timing", "Timing :::: fetchAdManagerHigh");
            Context context = safeApp.getApplicationContext();
            if (interstitialAd != null || loading) {
                return;
            }
            AppPrefs prefs = AppPrefs.getInstance(context);
            String adUnitId = prefs.getString("google_splash_inter_id_high");
            if (!AppUtils.isEmpty(adUnitId)) {
                loading = true;
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(context, adUnitId, adRequest, new HighLoadCallback(this));
            } else {
                // No high-priority unit configured: fall back to the medium one.
                loadMediumAd();
            }
        }
    }

    /**
     * Last step of the chain; unlike loadHighAd, neither this nor loadMediumAd checks
     * AppUtils.canRequestAds. An empty id here reports the ad closed.
     */
    public void loadLowAd() {
        LockScreenSetupApplication app = application;
        if (app == null) {
            notifyAdClosed();
        } else {
            Log.i("Timing", "Timing :::: fetchAdManagerLow");
            Context context = app.getApplicationContext();
            if (interstitialAd != null || loading) {
                return;
            }
            AppPrefs prefs = AppPrefs.getInstance(context);
            String adUnitId = prefs.getString("google_splash_inter_id_low");
            if (!AppUtils.isEmpty(adUnitId)) {
                loading = true;
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(context, adUnitId, adRequest, new LowLoadCallback(this));
            } else {
                // Last fallback: nothing left to load, report the ad as closed.
                if (application == null) {
                    notifyAdClosed();
                } else {
                    loading = false;
                    notifyAdClosed();
                    Log.i("Timing", "Timing :::: fetchAppLovinAds");
                    app.getApplicationContext();
                }
            }
        }
    }

    /**
     * Middle step with the same guards as loadLowAd, loading the medium unit or falling through to
     * loadLowAd when its id is empty.
     */
    public void loadMediumAd() {
        LockScreenSetupApplication app = application;
        if (app == null) {
            notifyAdClosed();
        } else {
            Log.i("Timing", "Timing :::: fetchAdManagerMedium");
            Context context = app.getApplicationContext();
            if (interstitialAd != null || loading) {
                return;
            }
            AppPrefs prefs = AppPrefs.getInstance(context);
            String adUnitId = prefs.getString("google_splash_inter_id_medium");
            if (!AppUtils.isEmpty(adUnitId)) {
                loading = true;
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(context, adUnitId, adRequest, new MediumLoadCallback(this));
            } else {
                // No medium-priority unit configured: fall back to the low one.
                loadLowAd();
            }
        }
    }

    /**
     * True when either kind is held; showAd picks appOpenAd first when both are set.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null || interstitialAd != null;
    }

    /**
     * Shows the held ad on currentActivity through one FullScreenContentCallback shared by both ad
     * kinds. Apart from a null application, each path ends in notifyAdClosed, either immediately
     * or later from the callback after a dismissal or a failed show.
     */
    public void showAd() {
        LockScreenSetupApplication safeApp = application;
        if (safeApp == null) {
            return;
        }
        // An ad already on screen, or no held ad, releases the listener immediately instead of
        // leaving it waiting.
        if (isShowingFullScreen || !isAdAvailable()) {
            notifyAdClosed();
            return;
        }

        FullScreenContentCallback callback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Both slots are cleared so isAdAvailable turns false and the load methods'
                // interstitialAd guard no longer blocks a new load.
                appOpenAd = null;
                interstitialAd = null;
                isShowingFullScreen = false;
                notifyAdClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                adError.getMessage();
                // The spent ad is dropped as on dismissal, so a later load can replace it.
                appOpenAd = null;
                interstitialAd = null;
                notifyAdClosed();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Set only when the ad is actually on screen, so a showAd call made before this
                // point is not refused by the flag.
                isShowingFullScreen = true;
                if (listener != null) {
                    listener.onAdShown();
                }
            }
        };

        try {
            // A finishing activity shows nothing and reports the ad closed. A null currentActivity
            // still goes on to show.
            if (currentActivity != null && currentActivity.isFinishing()) {
                notifyAdClosed();
                return;
            }
            if (appOpenAd != null) {
                appOpenAd.setFullScreenContentCallback(callback);
                appOpenAd.show(currentActivity);
            } else if (interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(callback);
                interstitialAd.show(currentActivity);
            } else {
                notifyAdClosed();
            }
        } catch (Exception e) {
            // A show that throws is reported as a closed ad, so the splash moves on.
            e.printStackTrace();
            notifyAdClosed();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the tracked activity itself is destroyed.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    /**
     * Called on process ON_START by AdsCustomStaticSplash_LifecycleAdapter; it takes no action, so
     * foregrounding the process neither loads nor shows an ad.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
    }

    /**
     * Outcomes of the load-and-show sequence: onAdLoaded from the interstitial load callbacks,
     * onAdShown when an ad appears, and onAdClosed for dismissal and for the failure and skip
     * paths in showAd and the load chain.
     */
    public interface SplashAdListener {
        void onAdShown();

        void onAdLoaded();

        void onAdClosed();
    }
}
