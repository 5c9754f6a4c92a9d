/*
 * Joins path segments onto the saved base text as is, so the base must end in "/" for "home" and
 * "category" to become separate segments.
 */
package app.util;

import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;

import app.prefs.AppPrefs;

/**
 * Catalog endpoints, built from the "base_url" setting saved from the check-user reply.
 */
public final class ApiUrls {
    private ApiUrls() {
    }

    private static String getBaseUrl() {
        LockScreenSetupApplication app = LockScreenSetupApplication.instance;
        // Before the application's onCreate sets instance, the base is "", so the URLs are just
        // "home" and "category".
        return app == null ? "" : AppPrefs.getInstance(app).getString("base_url");
    }

    public static String getHomeUrl() {
        return getBaseUrl() + "home";
    }

    public static String getCategoryUrl() {
        return getBaseUrl() + "category";
    }
}
