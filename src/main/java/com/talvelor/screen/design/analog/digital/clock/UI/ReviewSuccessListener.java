/*
 * When a Play review task succeeds, it stores already_rated as 1, which stops checkRatingPrompt
 * from prompting again, and logs the success. The result object itself is ignored.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import app.prefs.AppPrefs;

public final class ReviewSuccessListener implements OnSuccessListener {
    private final AppPrefs prefs;

    public ReviewSuccessListener(AppPrefs prefs) {
        this.prefs = prefs;
    }


    @Override
    public final void onSuccess(Object obj) {
        prefs.putString("already_rated", "1");
        Log.i("ReviewManager", "ReviewManager" + " :: " + "onSuccess");
    }
}
