/*
 * Choosing later stores already_rated as 1, so checkRatingPrompt never offers the rating prompt
 * again.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import app.prefs.AppPrefs;

public final class LaterListener implements RatingDialog.Builder.LaterCallback {

    private final AppPrefs prefs;

    public LaterListener(AppPrefs prefs) {
        this.prefs = prefs;
    }

    @Override
    public final void onRateLater() {
        prefs.putString("already_rated", "1");
    }
}
