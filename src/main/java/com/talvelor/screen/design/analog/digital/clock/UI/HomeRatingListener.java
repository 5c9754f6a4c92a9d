/*
 * Runs when the home screen's rating dialog reports a rating. It stores already_rated as 1, then
 * requests the Play in-app review flow and passes the result to ReviewFlowListener with mode
 * argument 1.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.content.Context;
import app.prefs.AppPrefs;
import app.launch.ReviewFlowListener;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public final class HomeRatingListener implements RatingDialog.Builder.RatedCallback {
    private final HomeScreen screen;
    private final AppPrefs prefs;

    public HomeRatingListener(HomeScreen screen, AppPrefs prefs) {
        this.screen = screen;
        this.prefs = prefs;
    }

    @Override
    public final void onRated() {
        prefs.putString("already_rated", "1");
        AppPrefs screenPrefs = AppPrefs.getInstance(screen);
        // The application context is used when there is one, with the activity itself as the
        // fallback.
        Context ctx = screen.getApplicationContext() != null ? screen.getApplicationContext() : screen;
        ReviewManager reviewManager = ReviewManagerFactory.create(ctx);
        reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(screen, reviewManager, screenPrefs, 1));
    }
}
