package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.ClockPkg;

/**
 * The chosen clock and its placement, written by the setup screen and read by the wallpaper
 * service. Same file as AppPrefs.
 */
public final class ClockPrefs {
    public final SharedPreferences sharedPreferences;

    public ClockPrefs(Context context) {
        this.sharedPreferences = context.getSharedPreferences("clock_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Stores the package as JSON under key; read back with Gson's fromJson.
     */
    public void putClockPkg(ClockPkg clockPkg, String key) {
        sharedPreferences.edit().putString(key, new Gson().toJson(clockPkg)).apply();
    }

    /**
     * Value first, key second.
     */
    public void putInt(int value, String key) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public void putFloat(String key, float value) {
        sharedPreferences.edit().putFloat(key, value).apply();
    }

    public float getFloat(String key, float defValue) {
        return sharedPreferences.getFloat(key, defValue);
    }
}
