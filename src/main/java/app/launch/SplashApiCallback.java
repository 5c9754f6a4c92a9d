/*
 * Routes the splash API result into the splash screen: a live response or, on failure, a cached
 * one goes to handleSplashResponse, and with neither the screen closes.
 */
package app.launch;

import android.util.Log;
import android.widget.Toast;

import com.talvelor.screen.design.analog.digital.clock.UI.SplashScreen;

import callbacks.ApiCallback;
import app.prefs.AppPrefs;
import utils.AppUtils;

public final class SplashApiCallback implements ApiCallback {
    public final SplashScreen screen;

    public SplashApiCallback(SplashScreen screen) { this.screen = screen; }

    @Override
    public void onSuccess(String response) {
        Log.i("Timing", "Timing :::: EndAPI Success");
        screen.handleSplashResponse(response);
    }

    @Override
    public void onFailure() {
        AppPrefs prefs = AppPrefs.getInstance(screen);
        String cachedResponse = prefs.getString("splash_response");
        // An empty or missing cached value counts as no cache, so the user sees an error toast and
        // the splash screen finishes.
        if (!AppUtils.isEmpty(cachedResponse)) {
            Log.i("Timing", "Timing :::: EndAPI Fail UseCache");
            screen.handleSplashResponse(cachedResponse);
        } else {
            Log.i("Timing", "Timing :::: EndAPI Fail Finish");
            Toast.makeText(screen, "Error in server. Please try again later.", Toast.LENGTH_SHORT).show();
            screen.finish();
        }
    }
}
