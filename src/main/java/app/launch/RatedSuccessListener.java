/*
 * When the task succeeds, stores "1" under "already_rated". ClockSetupConfirmListener reads that
 * key to skip the rating prompt.
 */
package app.launch;

import com.google.android.gms.tasks.OnSuccessListener;

import app.prefs.AppPrefs;

public final class RatedSuccessListener implements OnSuccessListener {
    
    public final AppPrefs prefs;
    
    public RatedSuccessListener(AppPrefs prefs) {
        this.prefs = prefs;
    }

    @Override
    public void onSuccess(Object result) {
        prefs.putString("already_rated", "1");
    }
}
