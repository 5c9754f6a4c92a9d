/*
 * Base activity that applies the saved app language on creation and shows one adaptive banner
 * through a tiered waterfall. loadHighBanner picks the high-tier unit id. When a tier's stored id
 * is empty, the code moves straight on to loadMediumBanner, then loadLowBanner, then
 * loadAppLovinBanner. When a load fails, the medium and low tiers' listeners post the next tier.
 * Every tier reuses the same bannerView field, container views and shimmer layout, and the
 * lifecycle overrides pause, resume and destroy whatever banner that field holds.
 */
package app.launch;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import base.BaseActivity;
import app.prefs.AppPrefs;
import utils.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.R;

import java.util.Locale;

public class BaseAdsActivity extends BaseActivity {
    /**
     * Holds the banner of whichever tier was built last. Each load method replaces it, the failure
     * listeners destroy and null it, and the lifecycle methods forward to it only when it is
     * non-null.
     */
    public AdView bannerView;

    /**
     * Converts the display width from pixels to density-independent units, which the anchored
     * adaptive size expects. For example, 1080 px at density 2.75 gives 392.7, truncated to 392;
     * the returned size's height follows from that width and the current orientation.
     */
    public static AdSize getAdaptiveSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Hides only the fl_shimmer child inside the given layout and leaves the layout itself in
     * place. It does nothing when the activity is finishing or the layout is null.
     */
    public final void hideShimmer(RelativeLayout shimmerLayout) {
        if (isFinishing() || shimmerLayout == null) return;
        View shimmerView = shimmerLayout.findViewById(R.id.fl_shimmer);
        shimmerView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPrefs prefs = AppPrefs.getInstance(this);
        String appLang = prefs.getString("lang_code");
        if (AppUtils.isEmpty(appLang)) appLang = "en";
        Locale locale = new Locale(appLang);
        Resources appResources = getResources();
        DisplayMetrics appDisplayMetrics = appResources.getDisplayMetrics();
        Configuration config = appResources.getConfiguration();
        config.locale = locale;
        appResources.updateConfiguration(config, appDisplayMetrics);
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed and the field cleared before super.onDestroy. Any exception from
        // the ad view is swallowed, so the activity's own teardown still runs.
        try {
            if (bannerView != null) {
                bannerView.destroy();
                bannerView = null;
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses the current banner before the base pause runs; a null field skips it and errors
        // are ignored.
        try {
            if (bannerView != null) bannerView.pause();
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resumes the banner before the base resume; the field is null after onDestroy or after a
        // failed tier cleared it, and then nothing happens.
        try {
            if (bannerView != null) bannerView.resume();
        } catch (Exception e) {
        }
        super.onResume();
    }

    /**
     * Entry point of the waterfall. It needs both AdContainer1 and rlBannerAds in the current
     * layout and returns silently, with no shimmer handling, if either is missing.
     */
    public final void loadHighBanner(String bannerId) {
        LinearLayout container = findViewById(R.id.AdContainer1);
        if (container == null) return;
        RelativeLayout shimmerLayout = findViewById(R.id.rlBannerAds);
        if (shimmerLayout == null) return;
        // When ads are turned off app-wide or there is no network, the placeholder shimmer is
        // hidden and no tier is tried.
        if (!LockScreenSetupApplication.isAdsEnabled() || !AppUtils.isNetworkAvailable(this)) {
            hideShimmer(shimmerLayout);
            return;
        }
        LinearLayout adParent = findViewById(R.id.AdContainer1);
        RelativeLayout rlShimmer = findViewById(R.id.rlBannerAds);
        AppPrefs prefs = AppPrefs.getInstance(this);
        FrameLayout bannerContainer = adParent.findViewById(R.id.AdContainer);
        String storedId = prefs.getString("google_high_banner_id");
        // A non-empty bannerId overrides the stored high-banner id. When both are empty, the waterfall
        // starts at the medium tier.
        String adUnitId = AppUtils.isEmpty(bannerId) ? storedId : bannerId;
        if (AppUtils.isEmpty(adUnitId)) {
            loadMediumBanner(this, adParent, bannerContainer, rlShimmer);
        } else {
            // Builds a new AdView on each call and clears the inner AdContainer frame, so only
            // this banner is attached.
            adParent.setVisibility(View.VISIBLE);
            bannerView = new AdView(this);
            bannerView.setAdUnitId(adUnitId);
            bannerContainer.removeAllViews();
            bannerContainer.addView(bannerView);
            AdSize adSize = getAdaptiveSize(this);
            ViewGroup.LayoutParams params = adParent.getLayoutParams();
            // The parent's height is set to the adaptive banner's pixel height before loading, so
            // the slot keeps a fixed size while the ad arrives.
            params.height = adSize.getHeightInPixels(this);
            bannerView.setAdSize(adSize);
            // Connectivity is checked again here. If it fails, the empty view stays attached and
            // no listener or request is set.
            if (AppUtils.isNetworkAvailable(this)) {
                Log.i("BaseAdsActivity", "Banner Ads :::: High Ad Requesting");
                AdRequest adRequest = new AdRequest.Builder().build();
                adParent.invalidate();
                bannerView.setAdListener(new BannerAdListener(this, rlShimmer, bannerContainer, this, adParent));
                bannerView.loadAd(adRequest);
            }
        }
    }

    /**
     * Second tier. It runs the same steps as the high tier, but with the stored medium id and an
     * explicit Activity. An empty id passes the same views straight to loadLowBanner, and load
     * results go to MediumBannerAdListener.
     */
    public final void loadMediumBanner(Activity activity, LinearLayout llAd, FrameLayout adContainer, RelativeLayout rlShimmer) {
        // Stops the chain once the activity is closing; the same guard opens each lower tier.
        if (isFinishing()) return;
        AppPrefs prefs = AppPrefs.getInstance(activity);
        String adUnitId = prefs.getString("google_medium_banner_id");
        if (AppUtils.isEmpty(adUnitId)) {
            loadLowBanner(activity, llAd, adContainer, rlShimmer);
        } else {
            llAd.setVisibility(View.VISIBLE);
            bannerView = new AdView(activity);
            bannerView.setAdUnitId(adUnitId);
            adContainer.removeAllViews();
            adContainer.addView(bannerView);
            AdSize adSize = getAdaptiveSize(activity);
            ViewGroup.LayoutParams params = llAd.getLayoutParams();
            params.height = adSize.getHeightInPixels(activity);
            bannerView.setAdSize(adSize);
            if (AppUtils.isNetworkAvailable(activity)) {
                Log.i("BaseAdsActivity", "Banner Ads :::: Medium Ad Requesting");
                AdRequest adRequest = new AdRequest.Builder().build();
                llAd.invalidate();
                bannerView.setAdListener(new MediumBannerAdListener(this, rlShimmer, adContainer, activity, llAd));
                bannerView.loadAd(adRequest);
            }
        }
    }

    /**
     * Third tier, reading google_low_banner_id. An empty id moves on to loadAppLovinBanner, and a
     * failed load reaches it through LowBannerAdListener.
     */
    public final void loadLowBanner(Activity activity, LinearLayout llAd, FrameLayout adContainer, RelativeLayout rlShimmer) {
        if (isFinishing()) return;
        AppPrefs prefs = AppPrefs.getInstance(activity);
        String adUnitId = prefs.getString("google_low_banner_id");
        if (AppUtils.isEmpty(adUnitId)) {
            loadAppLovinBanner(activity, llAd, adContainer, rlShimmer);
        } else {
            llAd.setVisibility(View.VISIBLE);
            bannerView = new AdView(activity);
            bannerView.setAdUnitId(adUnitId);
            adContainer.removeAllViews();
            adContainer.addView(bannerView);
            AdSize adSize = getAdaptiveSize(activity);
            ViewGroup.LayoutParams params = llAd.getLayoutParams();
            params.height = adSize.getHeightInPixels(activity);
            bannerView.setAdSize(adSize);
            if (AppUtils.isNetworkAvailable(activity)) {
                Log.i("BaseAdsActivity", "Banner Ads :::: Low Ad Requesting");
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerView.setAdListener(new LowBannerAdListener(this, rlShimmer, adContainer, activity, llAd));
                bannerView.loadAd(adRequest);
            }
        }
    }

    /**
     * Last tier, reached from loadLowBanner or from the low listener's retry. It clears the banner
     * frame and makes the parent visible before branching.
     */
    public final void loadAppLovinBanner(Activity activity, LinearLayout llAd, FrameLayout adContainer, RelativeLayout rlShimmer) {
        if (isFinishing()) return;
        adContainer.removeAllViews();
        AppPrefs prefs = AppPrefs.getInstance(activity);
        prefs.getString("applovin_banner_id");
        llAd.setVisibility(View.VISIBLE);
        if (AppUtils.isEmpty("")) {
            hideShimmer(rlShimmer);
        } else {
            if (!AppUtils.isNetworkAvailable(activity)) return;
            adContainer.removeAllViews();
            Log.i("BaseAdsActivity", "Banner Ads :::: AppLovin Ad Requesting");
        }
    }
}
