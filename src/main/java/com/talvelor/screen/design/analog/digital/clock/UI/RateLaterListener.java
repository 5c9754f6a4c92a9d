/*
 * Choosing later stores already_rated as 1, and checkRatingPrompt skips every prompt once that
 * value is non-empty.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import app.prefs.AppPrefs;

public final class RateLaterListener implements RatingDialog.Builder.LaterCallback {
    private final AppPrefs prefs;

    public RateLaterListener(AppPrefs prefs) {
        this.prefs = prefs;
    }

    @Override
    public final void onRateLater() {
        prefs.putString("already_rated", "1");
    }
}
