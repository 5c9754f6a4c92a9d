/*
 * Stand-in for Play In-App Review's ReviewManager under its minified name r5.f_2. b() is
 * requestReviewFlow (yields a ReviewInfo), a(activity, info) is launchReviewFlow; both tasks
 * succeed, and their listeners run on the main thread.
 */
package r5;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class f_2 {
    public f_2(h_2 binding) {
    }

    public Task<b_2> b() {
        return Tasks.call(Runnable::run, b_2::new);
    }

    public Task<Void> a(Activity activity, b_2 reviewInfo) {
        return Tasks.call(Runnable::run, () -> null);
    }
}
