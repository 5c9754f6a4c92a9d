/*
 * Posted after a failed medium-priority load; when it runs, it checks the pending activity again
 * and, if still usable, starts the low load.
 */
package com.talvelor.screen.design.AdsModule.InterstitialAds;

final class MediumRetryRunnable implements Runnable {

    private final MediumLoadCallback loadCallback;

    MediumRetryRunnable(MediumLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void run() {
        if (AdsCustomStaticSplash.isActivityUnavailable(loadCallback.splash)) {
            return;
        }
        loadCallback.splash.loadLowAd();
    }
}
