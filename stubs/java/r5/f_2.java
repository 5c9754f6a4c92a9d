/*
 * Stand-in for Play In-App Review's ReviewManager under its minified name r5.f_2. b() is
 * requestReviewFlow (yields a ReviewInfo), a(activity, info) is launchReviewFlow; both tasks
 * succeed, and their listeners run on the main thread.
 */
package r5;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class f_2 {
    private static final Executor DIRECT = new Executor() {
        @Override
        public void execute(Runnable r) {
            r.run();
        }
    };
    public final h_2 a;

    public f_2(h_2 binding) {
        this.a = binding;
    }

    public Task<b_2> b() {
        return Tasks.call(DIRECT, new Callable<b_2>() {
            @Override
            public b_2 call() {
                return new b_2();
            }
        });
    }

    public Task<Void> a(Activity activity, b_2 reviewInfo) {
        return Tasks.call(DIRECT, new Callable<Void>() {
            @Override
            public Void call() {
                return null;
            }
        });
    }
}
