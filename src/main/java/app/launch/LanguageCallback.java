package app.launch;

import com.talvelor.screen.design.analog.digital.clock.UI.LanguageSettingScreen;

import callbacks.LanguageSelectionCallback;

/**
 * Declares no methods of its own; it only keeps a reference to the screen.
 */
public final class LanguageCallback implements LanguageSelectionCallback {

    public final LanguageSettingScreen screen;

    public LanguageCallback(LanguageSettingScreen screen) {
        this.screen = screen;
    }
}
