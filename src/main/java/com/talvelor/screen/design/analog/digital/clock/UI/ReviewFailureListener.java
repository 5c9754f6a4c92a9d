/*
 * Logs a failed Play review request and prints its stack trace; nothing is rethrown and no state
 * changes.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class ReviewFailureListener implements OnFailureListener {

    @Override
    public final void onFailure(Exception exc) {
        Log.i("ReviewManager", "ReviewManager" + " :: " + "onFailure Exception");
        exc.printStackTrace();
    }
}
