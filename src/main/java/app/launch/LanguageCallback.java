package app.launch;

import com.talvelor.screen.design.analog.digital.clock.UI.LanguageSettingScreen;

import callbacks.LanguageSelectionCallback;

/**
 * Keeps the tapped language's code as the one confirm will save.
 */
public final class LanguageCallback implements LanguageSelectionCallback {

    public final LanguageSettingScreen screen;

    public LanguageCallback(LanguageSettingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onLanguageSelected(String languageCode) {
        screen.savedLang = languageCode;
    }
}
