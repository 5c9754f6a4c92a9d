/*
 * Stand-in for Play In-App Review's ReviewManager: requestReviewFlow yields a ReviewInfo and
 * launchReviewFlow shows nothing; both tasks succeed, and their listeners run on the main thread.
 */
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ReviewManager {
    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Tasks.call(Runnable::run, ReviewInfo::new);
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return Tasks.call(Runnable::run, () -> null);
    }
}
