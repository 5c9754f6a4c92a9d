/*
 * Stand-in for Google Mobile Ads LoadAdError. The stand-in SDK never has an ad to give, so every
 * load ends with noFill(): code 3 (no fill), reported later on the main thread via postNoFill.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    private LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }

    /** Runs the failure report later on the main thread, the way the SDK delivers load results. */
    public static void postNoFill(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
