/*
 * Handles the result of a review-info request and, when it succeeds, launches the in-app review
 * flow on the host activity and attaches completion, success and failure listeners to that flow.
 * The request kind picks the host type and the listeners: kind 0 serves the rating prompt screen,
 * every other kind the home screen.
 */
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
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import tasks.ReviewTaskListener;

public final class ReviewFlowListener implements OnCompleteListener {
    /**
     * Selects the branch in onComplete; kind 0 requires host to be a RatePromptActivity and any
     * other value a HomeScreen, or the cast there throws.
     */
    public final int requestKind;
    public final BaseActivity host;
    public final ReviewManager reviewManager;
    public final AppPrefs prefs;

    public ReviewFlowListener(BaseActivity host, ReviewManager mgr, AppPrefs prefs, int kind) {
        this.requestKind = kind;
        this.host = host;
        this.reviewManager = mgr;
        this.prefs = prefs;
    }

    @Override
    public void onComplete(Task task) {
        int kind = requestKind;
        AppPrefs p = prefs;
        ReviewManager mgr = reviewManager;
        BaseActivity h = host;

        switch (kind) {
            case 0: {
                RatePromptActivity rp = (RatePromptActivity) h;
                if (task.isSuccessful()) {
                    Log.i("ReviewManager", "ReviewManager :: onSuccess");
                    Task<Void> flowDone =
                            mgr.launchReviewFlow(rp, (ReviewInfo) task.getResult());
                    flowDone.addOnCompleteListener(new ReviewTaskListener(0));
                    flowDone.addOnSuccessListener(new ReviewSuccessListener(p));
                    flowDone.addOnFailureListener(new ReviewFailureListener());
                } else {
                    Log.i("ReviewManager", "ReviewManager :: onFail");
                }
                break;
            }
            default: {
                HomeScreen hs = (HomeScreen) h;
                // Unlike kind 0, a failed request is dropped here without logging, and a different
                // success listener is attached.
                if (task.isSuccessful()) {
                    Task<Void> flowDone =
                            mgr.launchReviewFlow(hs, (ReviewInfo) task.getResult());
                    flowDone.addOnCompleteListener(new ReviewTaskListener(1));
                    flowDone.addOnSuccessListener(new RatedSuccessListener(p));
                    flowDone.addOnFailureListener(new ReviewFailureListener());
                }
                break;
            }
        }
    }
}
