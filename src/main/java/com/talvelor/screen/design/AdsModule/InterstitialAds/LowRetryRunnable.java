/*
 * Ends the fallback chain after the low-priority load fails. If the pending activity is still
 * usable, it reports the ad closed so the splash can continue; otherwise it returns with no
 * callback.
 */
package com.talvelor.screen.design.AdsModule.InterstitialAds;

import android.util.Log;

import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;

final class LowRetryRunnable implements Runnable {

    private final LowLoadCallback loadCallback;

    LowRetryRunnable(LowLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void run() {
        if (AdsCustomStaticSplash.isActivityUnavailable(loadCallback.splash)) {
            return;
        }
        LockScreenSetupApplication app = loadCallback.splash.application;
        if (app == null) {
            loadCallback.splash.notifyAdClosed();
        } else {
            // Both branches notify the listener; only the branch with a non-null application also
            // resets loading.
            loadCallback.splash.loading = false;
            loadCallback.splash.notifyAdClosed();
            Log.i("Timing", "Timing :::: fetchAppLovinAds");
            app.getApplicationContext();
        }
    }
}
