/*
 * LanguageBannerAdListener uses this as the listener for its fallback rectangle banner. All
 * callbacks are empty, so a second load failure starts nothing further.
 */
package app.launch;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class EmptyLanguageAdListener extends AdListener {
    public EmptyLanguageAdListener() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }
}
