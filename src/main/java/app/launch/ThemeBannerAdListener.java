/*
 * Acts as the fallback for the rectangle banner on ThemeSetSuccessfullyActivity. When the first ad
 * fails, it replaces activity.adView with a new medium-rectangle AdView that uses the
 * "adx_rectangle_banner_id" unit from AppPrefs. If no such id is stored, it hides rlRectangleMain
 * instead. The other callbacks do nothing.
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
import com.talvelor.screen.design.analog.digital.clock.UI.ThemeSetSuccessfullyActivity;

import app.prefs.AppPrefs;
import utils.AppUtils;

public final class ThemeBannerAdListener extends AdListener {
    
    public final ThemeSetSuccessfullyActivity activity;
    
    public ThemeBannerAdListener(ThemeSetSuccessfullyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        if (activity.isFinishing()) {
            return;
        }
        // Any exception from destroy, for example when adView is already null, is swallowed so the
        // fallback still runs.
        try {
            activity.adView.destroy();
            activity.adView = null;
        } catch (Exception ignored) {
        }
        String adUnitId = AppPrefs.getInstance(activity).getString("adx_rectangle_banner_id");
        if (AppUtils.isEmpty(adUnitId)) {
            activity.findViewById(R.id.rlRectangleMain).setVisibility(View.GONE);
        } else
        {
            activity.adView = new AdView(activity);
            activity.adView.setAdUnitId(adUnitId);
            activity.adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            FrameLayout adContainer = activity.findViewById(R.id.AdContainer);
            // Old children are removed so the container holds only the new AdView.
            adContainer.removeAllViews();
            adContainer.addView(activity.adView);

            // The empty listener means a failure of this fallback ad does not start another retry.
            activity.adView.setAdListener(new EmptyAdListener());
            activity.adView.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }

}
