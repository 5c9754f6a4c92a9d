/*
 * Acts as the fallback for the rectangle banner on LanguageSettingScreen. When the first ad fails,
 * it replaces screen.rectAdView with a new medium-rectangle AdView that uses the
 * "rect_banner_ad_low_id" unit from AppPrefs. If no such id is stored, it hides rlNativeAdsRect.
 * The other callbacks do nothing.
 */
package app.launch;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.talvelor.screen.design.analog.digital.clock.R;
import com.talvelor.screen.design.analog.digital.clock.UI.LanguageSettingScreen;

import app.prefs.AppPrefs;
import utils.AppUtils;

public final class LanguageBannerAdListener extends AdListener {
    
    public final LanguageSettingScreen screen;
    
    public LanguageBannerAdListener(LanguageSettingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        if (screen.isFinishing()) {
            return;
        }
        // Any exception from destroy, for example when rectAdView is already null, is swallowed so
        // the fallback still runs.
        try {
            screen.rectAdView.destroy();
            screen.rectAdView = null;
        } catch (Exception ignored) {
        }
        String adUnitId = AppPrefs.getInstance(screen).getString("rect_banner_ad_low_id");
        if (AppUtils.isEmpty(adUnitId)) {
            screen.findViewById(R.id.rlNativeAdsRect).setVisibility(View.GONE);
        } else 
		{
            screen.rectAdView = new AdView(screen);
            screen.rectAdView.setAdUnitId(adUnitId);
            screen.rectAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            FrameLayout adContainer = screen.findViewById(R.id.AdContainer);
            // Old children are removed so the container holds only the new AdView.
            adContainer.removeAllViews();
            adContainer.addView(screen.rectAdView);
            // The replacement gets an empty listener, so a second failure does not start another
            // fallback.
            screen.rectAdView.setAdListener(new EmptyLanguageAdListener());
            screen.rectAdView.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }

}
