package app.launch;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.RatePromptActivity;
import com.talvelor.screen.design.analog.digital.clock.UI.ReviewFailureListener;
import com.talvelor.screen.design.analog.digital.clock.UI.ReviewSuccessListener;

import base.BaseActivity;
import app.prefs.AppPrefs;
import r5.b_2;
import r5.f_2;
import tasks.ReviewTaskListener;

/**
 * Completion listener for a review-info request. requestKind 0 means the host is a
 * RatePromptActivity; any other value means a HomeScreen.
 */
public final class ReviewFlowListener implements OnCompleteListener {
    public final int requestKind;
    public final BaseActivity host;
    public final f_2 reviewManager;
    public final AppPrefs prefs;

    public ReviewFlowListener(BaseActivity host, f_2 mgr, AppPrefs prefs, int kind) {
        this.requestKind = kind;
        this.host = host;
        this.reviewManager = mgr;
        this.prefs = prefs;
    }

    @Override
    public void onComplete(Task task) {
        int kind = requestKind;
        AppPrefs p = prefs;
        f_2 mgr = reviewManager;
        BaseActivity h = host;

        switch (kind) {
            case 0: {
                // When kind is 0 the host must be a RatePromptActivity, or this cast throws.
                RatePromptActivity rp = (RatePromptActivity) h;
                if (task.isSuccessful()) {
                    Log.i("ReviewManager", "ReviewManager :: onSuccess");
                    Task<Void> flowDone =
                            mgr.a(rp, (b_2) task.getResult());
                    // ReviewTaskListener gets 0 here and 1 on the HomeScreen path, matching the
                    // host.
                    flowDone.addOnCompleteListener(new ReviewTaskListener(0));
                    flowDone.addOnSuccessListener(new ReviewSuccessListener(p));
                    flowDone.addOnFailureListener(new ReviewFailureListener());
                } else {
                    Log.i("ReviewManager", "ReviewManager :: onFail");
                }
                break;
            }
            default: {
                // For any kind other than 0 the host must be a HomeScreen, or this cast throws.
                HomeScreen hs = (HomeScreen) h;
                // Unlike kind 0, a failed request here is not logged.
                if (task.isSuccessful()) {
                    Task<Void> flowDone =
                            mgr.a(hs, (b_2) task.getResult());
                    flowDone.addOnCompleteListener(new ReviewTaskListener(1));
                    flowDone.addOnSuccessListener(new RatedSuccessListener(p));
                    flowDone.addOnFailureListener(new ReviewFailureListener());
                }
                break;
            }
        }
    }
}
