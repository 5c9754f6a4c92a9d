package app.launch;

import com.talvelor.screen.design.analog.digital.clock.UI.SplashScreen;

/**
 * Delayed step that leaves the splash screen. It does nothing once the splash is finishing, so
 * redirectToNextScreen is never called on a closing activity.
 */
public final class SplashScreenRunnable implements Runnable {
    private final SplashScreen splashScreen;

    public SplashScreenRunnable(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SplashScreen splashScreen = this.splashScreen;
        if (!splashScreen.isFinishing()) {
            splashScreen.redirectToNextScreen();
        }
    }
}
