/*
 * Hands the result of the category request to the screen by setting homeResponse and then calling
 * startLoading. Every path first checks isFinishing and returns early, so nothing is loaded into a
 * screen that is already closing.
 */
package app.launch;

import android.widget.Toast;

import com.talvelor.screen.design.analog.digital.clock.UI.NewThemeListingCategoryWiseScreen;

import callbacks.ApiCallback;
import app.prefs.AppPrefs;
import utils.AppUtils;

/**
 * Starts loading the category screen from a fresh response, or from the cached home_response when
 * the request fails.
 */
public final class CategoryResponseCallback implements ApiCallback {
    
    public final NewThemeListingCategoryWiseScreen screen;
    public final AppPrefs prefs;

    public CategoryResponseCallback(NewThemeListingCategoryWiseScreen screen, AppPrefs prefs) {
        this.screen = screen;
        this.prefs = prefs;
    }

    @Override
    public void onFailure() {
        if (this.screen.isFinishing()) {
            return;
        }
        // The cached "home_response" preference is the fallback data. Only when it is empty does
        // the user see the error toast and the screen close.
        String cachedResponse = prefs.getString("home_response");
        if (!AppUtils.isEmpty(cachedResponse)) {
            this.screen.homeResponse = cachedResponse;
            this.screen.startLoading();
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
        this.screen.startLoading();
    }
}
