/*
 * Hands the home request result to HomeScreen by setting homeResponse and calling loadHomeData. On
 * failure the cached "home_response" preference is used the same way, and only an empty cache
 * leads to the error toast and finish. Both callbacks do nothing while the screen is finishing.
 */
package app.launch;

import android.widget.Toast;

import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;

import callbacks.ApiCallback;
import app.prefs.AppPrefs;
import utils.AppUtils;

public final class HomeResponseCallback implements ApiCallback {
    
    public final HomeScreen screen;
    public final AppPrefs prefs;

    public HomeResponseCallback(HomeScreen screen, AppPrefs prefs) {
        this.screen = screen;
        this.prefs = prefs;
    }

    @Override
    public void onFailure() {
        if (this.screen.isFinishing()) {
            return;
        }
        String cachedResponse = prefs.getString("home_response");
        if (!AppUtils.isEmpty(cachedResponse)) {
            this.screen.homeResponse = cachedResponse;
            this.screen.loadHomeData();
            return;
        }
        Toast.makeText(screen, "Error in server. Please try again later.", Toast.LENGTH_SHORT).show();
        this.screen.finish();
    }

    @Override
    public void onSuccess(String response) {
        if (this.screen.isFinishing()) {
            return;
        }
        this.screen.homeResponse = response;
        this.screen.loadHomeData();
    }
}
