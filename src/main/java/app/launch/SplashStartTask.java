/*
 * Chooses the user-check endpoint and starts the splash API call, whose result is handled by
 * SplashApiCallback.
 */
package app.launch;

import android.util.Log;

import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.UI.SplashScreen;

import app.prefs.AppPrefs;
import utils.AppUtils;

public final class SplashStartTask implements Runnable {
    public final SplashScreen screen;

    public SplashStartTask(SplashScreen screen) { this.screen = screen; }

    @Override
    public void run() {
        if (screen.isFinishing()) return;
        Log.d("Network", "Connected");
        LockScreenSetupApplication app = LockScreenSetupApplication.instance;
        String url;
        // Use the stored endpoint only when it is set and looks like a URL
        if (app != null) {
            String candidate = AppPrefs.getInstance(app)
                                       .getString("url_check_user");
            // For example, a stored value without "http", or an empty one, falls back to the
            // default, while a value containing "http" anywhere is used unchanged.
            url = !AppUtils.isEmpty(candidate) && candidate.contains("http")
                    ? candidate
                    : "https://backend.example/api/check_user.php";
        } else {
            url = "https://backend.example/api/check_user.php";
        }
        Log.i("Timing", "Timing :::: callAPI");
        AppUtils.fetch(screen, url, new SplashApiCallback(screen));
    }
}
