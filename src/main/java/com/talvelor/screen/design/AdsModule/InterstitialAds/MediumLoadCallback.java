/*
 * Handles the result of the medium-priority interstitial load started by loadMediumAd. Success
 * stores the ad, clears loading and tells the listener. Failure clears both fields and, if the
 * pending activity is still usable, posts MediumRetryRunnable to move on to the low unit.
 */
package com.talvelor.screen.design.AdsModule.InterstitialAds;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;

final class MediumLoadCallback extends InterstitialAdLoadCallback {
    
    public final AdsCustomStaticSplash splash;

    MediumLoadCallback(AdsCustomStaticSplash splash) {
        this.splash = splash;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        super.onAdLoaded(ad);
        Log.i("Timing", "Timing :::: onAdLoaded Medium");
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
        Log.i("Timing", "Timing :::: onAdFailedToLoad Medium");
        // Both fields are reset first so the low load that follows gets past the interstitialAd
        // and loading guard in loadLowAd.
        splash.interstitialAd = null;
        splash.loading = false;
        if (AdsCustomStaticSplash.isActivityUnavailable(splash)) return;
        LockScreenSetupApplication.handler.post(new MediumRetryRunnable(this));
    }
}
