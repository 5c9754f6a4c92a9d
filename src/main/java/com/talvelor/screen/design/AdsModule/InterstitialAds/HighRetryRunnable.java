/*
 * Posted after a failed high-priority load; when it runs, it checks the pending activity again
 * and, if still usable, starts the medium load.
 */
package com.talvelor.screen.design.AdsModule.InterstitialAds;

final class HighRetryRunnable implements Runnable {
    
    private final HighLoadCallback loadCallback;

    HighRetryRunnable(HighLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void run() {
        if (AdsCustomStaticSplash.isActivityUnavailable(loadCallback.splash)) {
            return;
        }
        loadCallback.splash.loadMediumAd();
    }
}
