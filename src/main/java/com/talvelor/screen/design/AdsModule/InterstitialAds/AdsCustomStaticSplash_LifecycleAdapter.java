/*
 * Dispatches process lifecycle events to an AdsCustomStaticSplash, calling its onStart for
 * ON_START and ignoring every other event.
 */
package com.talvelor.screen.design.AdsModule.InterstitialAds;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AdsCustomStaticSplash_LifecycleAdapter implements GeneratedAdapter {

    public final AdsCustomStaticSplash target;

    public AdsCustomStaticSplash_LifecycleAdapter(AdsCustomStaticSplash target) {
        this.target = target;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // When onAny is true, nothing is called.
        if (onAny) return;
        if (event == Lifecycle.Event.ON_START) {
            // When a logger is given, onStart runs only if approveCall allows it, which lets the
            // lifecycle library refuse a repeat call of the same method.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                target.onStart();
                return;
            }
        }
    }
}
