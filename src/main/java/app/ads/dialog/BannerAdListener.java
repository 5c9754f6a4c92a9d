/*
 * Handles callbacks for the AdMob banner created in BannerAdDialog.onCreate, logging each event to
 * analytics and hiding the shimmer placeholder once an ad loads. When a load fails, it empties the
 * shared ad container, destroys the AdMob view and asks the dialog to load the AdX banner instead.
 * isDismissed is checked at each stage so that no fallback starts for a closed dialog.
 */
package app.ads.dialog;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import app.util.AnalyticsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.talvelor.screen.design.analog.digital.clock.R;

/**
 * Listens for Banner events.
 */
public final class BannerAdListener extends AdListener {
    /**
     * Dialog whose adView field is torn down on failure and whose loadBannerAd runs the AdX
     * fallback.
     */
    public final BannerAdDialog dialog;
    public final FrameLayout adContainer;

    public BannerAdListener(BannerAdDialog dialog, FrameLayout adContainer) {
        this.dialog = dialog;
        this.adContainer = adContainer;
    }

    /**
     * Called when an ad is clicked.
     */
    @Override
    public final void onAdClicked() {
        AnalyticsLogger.logAnalyticsEvent("Advertise", "main_banner", "AdmobClick");
    }

    /**
     * Called when the user is about to return to the application after clicking on an ad.
     */
    @Override
    public final void onAdClosed() {
        // Do nothing
    }

    /**
     * Called when an ad request failed.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("BaseAdsActivity", "Banner Ads :::: High Ad FailToLoad");
        if (dialog.isDismissed()) {
            return;
        }

        try {
            AnalyticsLogger.logAnalyticsEvent(
                    "Advertise",
                    "main_banner",
                    "AdmobFailed"
            );
            // The null check allows a listener built without a container; the AdMob view is still
            // destroyed and the field cleared, so loadBannerAd starts with a fresh view.
            if (adContainer != null) {
                adContainer.removeAllViews();
            }
            dialog.adView.destroy();
            dialog.adView = null;
            if (dialog.isDismissed()) {
                return;
            }
            // The fallback is posted to the UI thread and checks isDismissed again when it runs,
            // because the dialog can close between posting and running; any exception in this
            // block is swallowed.
            dialog.activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public final void run() {
                            if (dialog.isDismissed()) {
                                return;
                            } else {
                                dialog.loadBannerAd();
                            }
                        }
                    }
            );
        } catch (Exception e) {
            ;
        }
    }

    /**
     * Called when an ad is loaded.
     */
    @Override
    public final void onAdLoaded() {
        Log.i("BaseAdsActivity", "Banner Ads :::: High Ad Loaded");
        AnalyticsLogger.logAnalyticsEvent("Advertise", "main_banner", "AdmobLoaded");

        try {
            // The placeholder is hidden only while the dialog is still open, and view lookup
            // errors are ignored so that a late callback cannot crash.
            View shimmer = dialog.findViewById(R.id.adContainerShimmer);
            if (shimmer != null) {
                if (!dialog.isDismissed()) {
                    shimmer.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            ;
        }
    }

    /**
     * Called when an ad opens an overlay that covers the screen.
     */
    @Override
    public final void onAdOpened() {
        AnalyticsLogger.logAnalyticsEvent(
                "Advertise",
                "main_banner",
                "AdmobOpen"
        );
    }
}
