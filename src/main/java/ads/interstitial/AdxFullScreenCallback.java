package ads.interstitial;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Attached to each loaded Adx ad; reports show and dismiss events to the manager.
 */
public final class AdxFullScreenCallback extends FullScreenContentCallback {
    public final InterstitialAdManager manager;

    public AdxFullScreenCallback(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.manager.adShowing = false;
        Log.d("TAG", "The ad was dismissed.");
        InterstitialAdManager.notifyClosed(this.manager);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        Log.d("TAG", "The ad failed to show.");
        this.manager.adShowing = false;
        // Dropping the failed ad lets the next Adx load fetch a new one; the pending navigation
        // runs as it would after a dismissal, and asks for that load.
        this.manager.adxAd = null;
        this.manager.proceed();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        this.manager.adShowing = true;
        // Cleared on show so each ad displays once; hasAd() stays false until the reload that
        // follows dismissal.
        this.manager.adxAd = null;
        Log.d("TAG", "The ad was shown.");
        InterstitialAdManager.notifyOpened(this.manager);
    }
}
