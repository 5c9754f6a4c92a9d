/*
 * Wraps one private SharedPreferences file behind a lazily created singleton. getInstance resolves
 * the application context and builds a new instance only when none exists or when the held context
 * differs. The string accessors read and write through prefs.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store (file "clock_prefs"), shared per application context.
 */
public final class AppPrefs {
    private static AppPrefs instance;

    private final Context context;
    public final SharedPreferences prefs;

    private AppPrefs(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("clock_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized AppPrefs getInstance(Context context) {
        // Falls back to the given context when it reports no application context.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Reference comparison: a different application context object replaces the singleton, and
        // later callers then get the new one.
        if (instance == null || instance.context != appContext) {
            instance = new AppPrefs(appContext);
        }
        return instance;
    }

    /**
     * Returns "" when the key is missing.
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // getString right after sees the new value.
        prefs.edit().putString(key, value).apply();
    }
}
