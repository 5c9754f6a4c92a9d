/*
 * Hands the ad SDK's initialization result on to the splash screen. When initialization completes,
 * it switches to the UI thread and asks the splash screen to start third-party ads, but only while
 * the activity is not finishing.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {
    private final SplashScreen splashScreen;

    public AdsInitListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Log.i("AdmobSdk", "AdmobSdk ::::::: AdmobSdk ::: Complete");
        Log.i("Timing", "Timing :::: initGoogleAdsSDK Complete");
        if (splashScreen.isFinishing()) return;
        splashScreen.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This is checked again inside the runnable because the activity can start
                // finishing between posting and running.
                if (splashScreen.isFinishing()) return;
                splashScreen.initThirdPartyAds();
            }
        });
    }
}
