/*
 * Handles banner ad events for the lock option screen. Every event except close is logged to
 * analytics, and a successful load hides the shimmer placeholder. A failed load removes the banner
 * from its container, destroys the screen's ad view and posts a fresh loadBannerAd on the UI
 * thread. The listener writes the screen's adView field directly, so the two share that state.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import app.util.AnalyticsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.talvelor.screen.design.analog.digital.clock.R;

public final class BannerAdListener extends AdListener {

    private final LockOptionScreen screen;
    private final FrameLayout container;

    public BannerAdListener(LockOptionScreen screen, FrameLayout container) {
        this.screen = screen;
        this.container = container;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        Log.i("BaseAdsActivity", "Banner Ads :::: High Ad FailToLoad");

        if (screen.isFinishing()) return;

        try {
            AnalyticsLogger.logAnalyticsEvent("Advertise", "main_banner", "AdmobFailed");


            if (container != null) {
                container.removeAllViews();
            }

            // The failed view is destroyed and the field cleared before the reload is posted, so
            // loadBannerAd starts without the old banner. If anything in this block throws, the
            // exception is swallowed and no reload is posted.
            screen.adView.destroy();
            screen.adView = null;
            if (screen.isFinishing()) return;
            screen.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (screen.isFinishing()) return;
                    screen.loadBannerAd();
                }
            });

        } catch (Exception e) {
        }

    }

    @Override
    public final void onAdLoaded() {
        Log.i("BaseAdsActivity", "Banner Ads :::: High Ad Loaded");
        AnalyticsLogger.logAnalyticsEvent("Advertise", "main_banner", "AdmobLoaded");
        try {
            View shimmer = screen.findViewById(R.id.adContainerShimmer);
            // Hiding is skipped once the screen is finishing, and a layout without the shimmer
            // view is tolerated.
            if (shimmer != null && !screen.isFinishing()) {
                shimmer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onAdClosed() {

    }

    @Override
    public final void onAdClicked() {
        AnalyticsLogger.logAnalyticsEvent("Advertise", "main_banner", "AdmobClick");
    }

    @Override
    public final void onAdOpened() {
        AnalyticsLogger.logAnalyticsEvent("Advertise", "main_banner", "AdmobOpen");
    }

}
