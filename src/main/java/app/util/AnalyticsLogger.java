package app.util;

import android.util.Log;

/**
 * Analytics events (category, action, label); the app sends them to the log.
 */
public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    public static void logAnalyticsEvent(String category, String action, String label) {
        Log.i("Analytics", category + " :: " + action + " :: " + label);
    }
}
