/*
 * Receives an app-open ad load result. A loaded ad is stored on the splash and shown at once,
 * without listener.onAdLoaded or any change to loading; a failure moves on to the interstitial
 * chain through loadHighAd.
 */
package com.talvelor.screen.design.AdsModule.InterstitialAds;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    
    public final AdsCustomStaticSplash splash;

    public AppOpenLoadCallback(AdsCustomStaticSplash splash) {
        this.splash = splash;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        super.onAdLoaded(ad);
        splash.appOpenAd = ad;
        splash.showAd();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        if (AdsCustomStaticSplash.isActivityUnavailable(splash)) return;
        // The activity check is repeated inside the posted Runnable because the pending activity
        // can finish before the handler runs it, and in that case nothing is reported to the
        // listener.
        LockScreenSetupApplication.handler.post(new Runnable() {
            @Override
            public void run() {
                if (AdsCustomStaticSplash.isActivityUnavailable(splash)) return;
                splash.loadHighAd();
            }
        });
    }
}
