/*
 * Reacts to banner load results for one ad placement: a loaded banner hides the shimmer
 * placeholder in the root layout, while a failed one clears the ad frame, destroys the host's
 * current banner and requests a new medium banner into the same views.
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

public final class BannerAdListener extends AdListener {
	public final BaseAdsActivity host;
	public final RelativeLayout rootLayout;
	public final FrameLayout adFrame;
	public final Activity activity;
	public final LinearLayout bannerContainer;

	public BannerAdListener(BaseAdsActivity host, RelativeLayout rootLayout,
					 FrameLayout adFrame, BaseAdsActivity activity,
					 LinearLayout bannerContainer) {
		this.host = host;
		this.rootLayout = rootLayout;
		this.adFrame = adFrame;
		this.activity = activity;
		this.bannerContainer = bannerContainer;
	}

	@Override
	public void onAdClicked() {
	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdFailedToLoad(LoadAdError adError) {
		Log.i("BaseAdsActivity", "Banner Ads :::: High Ad FailToLoad");
		BaseAdsActivity host = this.host;
		// A finishing host gets no cleanup or reload, so a retry never starts on a closing screen.
		if (host.isFinishing()) return;

		try {
			// When ads are switched off, a failed load leaves the views as they are.
			if (LockScreenSetupApplication.isAdsEnabled()) {
				ViewGroup container = this.adFrame;
				if (container != null) container.removeAllViews();

				// Drop the failed banner and request a replacement
				host.bannerView.destroy();
				host.bannerView = null;

				// The reload runs on the UI thread and checks finishing again, because the
				// activity may close between posting and running.
				host.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (host.isFinishing()) return;
						host.loadMediumBanner(activity, bannerContainer,
								adFrame, rootLayout);
					}
				});
			}
		} catch (Exception ignored) {
			// do nothing
		}
	}

	@Override
	public void onAdLoaded() {
		Log.i("BaseAdsActivity", "Banner Ads :::: High Ad Loaded");
		host.hideShimmer(rootLayout);
	}

	@Override
	public void onAdOpened() {
	}
}
