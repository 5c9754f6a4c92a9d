/*
 * Handles the result of the theme listing request for ThemeListingCategoryWiseScreen. A success
 * stores the response text on the screen and calls loadThemes; a failure falls back to the cached
 * home_response preference. Both paths do nothing once the screen is finishing.
 */
package app.launch;

import android.widget.Toast;

import callbacks.ApiCallback;
import app.prefs.AppPrefs;
import utils.AppUtils;
import com.talvelor.screen.design.analog.digital.clock.UI.ThemeListingCategoryWiseScreen;

public final class ThemeListingCallback implements ApiCallback {
    private final AppPrefs prefs;
    private final ThemeListingCategoryWiseScreen screen;

    public ThemeListingCallback(ThemeListingCategoryWiseScreen themeListingCategoryWiseScreen, AppPrefs appPrefs) {
        this.screen = themeListingCategoryWiseScreen;
        this.prefs = appPrefs;
    }

    @Override
    public final void onFailure() {
        ThemeListingCategoryWiseScreen themeListingCategoryWiseScreen = this.screen;
        if (themeListingCategoryWiseScreen.isFinishing()) {
            return;
        }
        String homeResponse = this.prefs.getString("home_response");
        // A non-empty cached response is handled the same way as a fresh one. With no cache, the
        // user sees a short error toast and the screen closes, since it has nothing to list.
        if (!AppUtils.isEmpty(homeResponse)) {
            themeListingCategoryWiseScreen.homeResponse = homeResponse;
            themeListingCategoryWiseScreen.loadThemes();
        } else {
            Toast.makeText(themeListingCategoryWiseScreen, "Error in server. Please try again later.", Toast.LENGTH_SHORT).show();
            themeListingCategoryWiseScreen.finish();
        }
    }

    @Override
    public final void onSuccess(String response) {
        if (screen.isFinishing()) {
            return;
        }
        screen.homeResponse = response;
        screen.loadThemes();
    }
}
