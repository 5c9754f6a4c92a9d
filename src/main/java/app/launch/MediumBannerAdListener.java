/*
 * Ad callbacks for the medium-tier banner built by BaseAdsActivity.loadMediumBanner. A successful
 * load hides the shimmer placeholder. A failed one, when the backup setting is on, clears the
 * frame, destroys the host's banner and posts MediumBannerRetryRunnable, which calls loadLowBanner
 * with the same views. The close, open and click callbacks are empty.
 */
package app.launch;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;

public final class MediumBannerAdListener extends AdListener {
    /**
     * These fields carry loadMediumBanner's arguments unchanged, so the low tier can reuse the
     * same activity, parent layout, banner frame and shimmer.
     */
    public final Activity activity;
    public final FrameLayout adFrame;
    public final LinearLayout container;
    public final BaseAdsActivity host;
    public final RelativeLayout shimmerLayout;

    /**
     * Argument order is host, shimmer, frame, activity, parent, which differs from loadLowBanner's
     * order of activity, parent, frame, shimmer.
     */
    public MediumBannerAdListener(BaseAdsActivity baseActivity, RelativeLayout shimmerLayout, FrameLayout adFrame, Activity activity, LinearLayout container) {
        this.host = baseActivity;
        this.shimmerLayout = shimmerLayout;
        this.adFrame = adFrame;
        this.activity = activity;
        this.container = container;
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClosed() {
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        BaseAdsActivity baseActivity = this.host;
        Log.i("BaseAdsActivity", "Banner Ads :::: Medium Ad FailToLoad");
        // Exceptions anywhere in the fallback are caught and dropped, so the waterfall simply
        // stops at this tier.
        try {
            if (baseActivity.isFinishing()) {
                return;
            }
            // If the backup setting is off, no lower tier is tried and the failed banner is left
            // in the frame.
            if (LockScreenSetupApplication.isBackupAdEnabled()) {
                ViewGroup group = this.adFrame;
                if (group != null) {
                    group.removeAllViews();
                }
                // The host's field is nulled after destroy, so its lifecycle overrides skip the
                // dead view until the low tier assigns a new banner.
                baseActivity.bannerView.destroy();
                baseActivity.bannerView = null;
                baseActivity.runOnUiThread(new MediumBannerRetryRunnable(this));
            }
        } catch (Exception unused) {
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdLoaded() {
        // The placeholder is hidden only after the medium banner has actually loaded.
        host.hideShimmer(shimmerLayout);
        Log.i("BaseAdsActivity", "Banner Ads :::: Medium Ad Loaded");
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdOpened() {
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClicked() {
    }
}
