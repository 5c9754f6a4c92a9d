/*
 * Deferred step that fetches remote configuration for the splash screen, skipped when the screen
 * is already finishing.
 */
package app.launch;

import com.talvelor.screen.design.analog.digital.clock.UI.SplashScreen;

public final class SplashResumeTask implements Runnable {
    public final SplashScreen screen;

    public SplashResumeTask(SplashScreen screen) { this.screen = screen; }

    @Override
    public void run() {
        if (screen.isFinishing()) return;

        screen.getDataFromFirebaseConfig();
    }
}
