package tasks;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion listener for a launched in-app review flow. source is 0 when the flow came from
 * RatePromptActivity and 1 when it came from HomeScreen; success and failure have their own
 * listeners, so this one only logs the end of the flow.
 */
public final class ReviewTaskListener implements OnCompleteListener {
    public final int source;

    public ReviewTaskListener(int source) {
        this.source = source;
    }

    @Override
    public void onComplete(Task task) {
        Log.i("ReviewManager", "ReviewManager :: onComplete " + source);
    }
}
