/*
 * Saves the chosen language under "lang_code" when confirm is tapped, then picks the next screen
 * based on where the setting screen was opened from.
 */
package app.launch;

import android.content.Intent;
import android.view.View;

import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.IntroScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.LanguageSettingScreen;

import app.prefs.AppPrefs;

public final class LanguageConfirmListener implements View.OnClickListener {
    public final LanguageSettingScreen screen;
    public final AppPrefs prefs;

    public LanguageConfirmListener(LanguageSettingScreen screen, AppPrefs prefs) {
        this.screen = screen;
        this.prefs = prefs;
    }

    public void onClick(View view) {
        // The code is saved before any branch, so it is stored even when it did not change.
        this.prefs.putString("lang_code", this.screen.savedLang);
        if (!this.screen.fromSplash) {
            // The comparison ignores case, so selectedLang "en" and savedLang "EN" count as
            // unchanged and only finish runs. A real change recreates the running HomeScreen, or
            // starts one if instance is null.
            if (!this.screen.selectedLang.equalsIgnoreCase(this.screen.savedLang)) {
                this.screen.finish();
                if (HomeScreen.instance != null) {
                    HomeScreen.instance.recreate();
                } else {
                    this.screen.startActivity(new Intent(this.screen, HomeScreen.class));
                }
            } else {
                this.screen.finish();
            }
        } else
            {
            // When opened from splash, the flow always continues to IntroScreen, whatever was
            // chosen.
            this.screen.startActivity(new Intent(this.screen, IntroScreen.class));
            this.screen.finish();
        }
    }
}
