/*
 * Registers itself for activity lifecycle events when constructed and counts started activities,
 * so that a move from no started activity to one triggers showAdIfAvailable. currentActivity
 * follows onActivityStarted and onActivityResumed and is cleared on destroy. isLoading and
 * appOpenAd gate fetchAd, while isShowingAd gates showing. The full-screen callback clears the
 * used ad and calls fetchAd again, so each shown or failed ad is replaced by a new load.
 */
package com.talvelor.screen.design.AdsModule.AppOpen;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.UI.SplashScreen;

import app.prefs.AppPrefs;
import utils.AppUtils;

/**
 * App-open ads inside the app: fetchAd loads one ad, which is shown when the app comes back to the
 * foreground (its first activity starts again), except over the splash. After it closes the next
 * one is fetched. With no ad loaded, coming back shows nothing.
 */
public final class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public final LockScreenSetupApplication application;
    public AppOpenAd appOpenAd;
    public boolean isLoading = false;
    public boolean isShowingAd = false;
    public Activity currentActivity;
    /**
     * Activities between onActivityStarted and onActivityStopped; 0 means none of the app's
     * activities is visible.
     */
    private int startedActivities = 0;

    public AppOpenManager(LockScreenSetupApplication application) {
        this.application = application;
        // Activities already started before construction are not counted; the guard in
        // onActivityStopped keeps their stop from pushing the count below zero.
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Loads an ad for the "admob_open_ads_id" unit unless one is held or loading, the id is empty
     * or there is no network.
     */
    public void fetchAd() {
        // A held ad is kept until it is shown, so repeated calls neither replace it nor start a
        // second load.
        if (isLoading || appOpenAd != null) {
            return;
        }
        String adId = AppPrefs.getInstance(application).getString("admob_open_ads_id");
        if (AppUtils.isEmpty(adId) || !AppUtils.isNetworkAvailable(application)) {
            return;
        }
        // Set before the asynchronous load so that calls made while it runs return early.
        isLoading = true;
        AppOpenAd.load(application, adId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                isLoading = false;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // appOpenAd stays null, so the next fetchAd call tries again; nothing here retries
                // on its own.
                isLoading = false;
                Log.i("AppOpenManager", "AppOpen ads: onAdFailedToLoad:" + loadAdError.getCode());
            }
        });
    }

    public void showAdIfAvailable() {
        // Without an ad or an activity there is nothing to show. The splash is skipped, and an ad
        // already on screen blocks a second one.
        if (isShowingAd || appOpenAd == null || currentActivity == null || currentActivity instanceof SplashScreen) {
            return;
        }
        // The callback is installed before show so that every ending, dismissed or failed, resets
        // the state.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // An ad is used once. It must be cleared before fetchAd because fetchAd returns
                // early while appOpenAd is non-null.
                appOpenAd = null;
                isShowingAd = false;
                fetchAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                isShowingAd = false;
                fetchAd();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Blocks further shows while the ad covers the screen, until the dismiss or
                // failure callback clears the flag.
                isShowingAd = true;
            }
        });
        appOpenAd.show(currentActivity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        startedActivities++;
        // Only the step from 0 to 1 shows an ad. Going from activity A to B starts B before A
        // stops (1, 2, 1), so no ad appears; returning from the background gives 0 to 1.
        if (startedActivities == 1) {
            showAdIfAvailable();
        }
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
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the one tracked, so a newer current activity
        // is not lost.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
