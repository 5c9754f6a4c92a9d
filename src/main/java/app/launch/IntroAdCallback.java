/*
 * Opens the home screen from IntroScreen in response to the splash ad, either when the ad loads or
 * when it is closed.
 */
package app.launch;

import com.talvelor.screen.design.AdsModule.InterstitialAds.AdsCustomStaticSplash;
import com.talvelor.screen.design.analog.digital.clock.UI.IntroScreen;

public final class IntroAdCallback implements AdsCustomStaticSplash.SplashAdListener {
    
    public final IntroScreen screen;

    public IntroAdCallback(IntroScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdClosed() {
        // The static splash ad is destroyed before leaving. The onAdLoaded path opens home without
        // destroying it.
        AdsCustomStaticSplash.destroy();
        screen.openHomeScreen();
    }

    @Override
    public void onAdLoaded() {
        if (this.screen.isFinishing()) {
            return;
        }
        // Skips if redirectIsCalled is already set, so this path does not open home twice.
        if (this.screen.redirectIsCalled) {
            return;
        }
        this.screen.openHomeScreen();
    }
}
