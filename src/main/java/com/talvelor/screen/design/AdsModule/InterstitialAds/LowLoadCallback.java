/*
 * Handles the result of the low-priority interstitial load, the last in the chain. Success stores
 * the ad, clears loading and tells the listener. Failure clears both fields and, while the pending
 * activity is usable, posts LowRetryRunnable to report the ad closed.
 */
package com.talvelor.screen.design.AdsModule.InterstitialAds;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;

final class LowLoadCallback extends InterstitialAdLoadCallback {
    
    public final AdsCustomStaticSplash splash;

    LowLoadCallback(AdsCustomStaticSplash splash) {
        this.splash = splash;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        super.onAdLoaded(ad);
        Log.i("Timing", "Timing :::: onAdLoaded Low");
        splash.interstitialAd = ad;
        splash.loading = false;
        Log.i("ADMANAGER", "ADMANAGER ads: onAdLoad");
        if (splash.listener != null) {
            splash.listener.onAdLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.i("Timing", "Timing :::: onAdFailedToLoad Low");
        // Resetting here matters because no further load follows; if loading stayed set, every
        // later load method would return at its guard.
        splash.interstitialAd = null;
        splash.loading = false;
        if (AdsCustomStaticSplash.isActivityUnavailable(splash)) return;
        LockScreenSetupApplication.handler.post(new LowRetryRunnable(this));
    }
}
