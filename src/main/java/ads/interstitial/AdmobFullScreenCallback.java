package ads.interstitial;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Attached to each loaded AdMob ad; reports show and dismiss events to the manager.
 */
public final class AdmobFullScreenCallback extends FullScreenContentCallback {
    public final InterstitialAdManager manager;

    public AdmobFullScreenCallback(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        this.manager.adShowing = false;
        InterstitialAdManager.notifyClosed(this.manager);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        Log.d("TAG", "The ad failed to show.");
        // Dropping the failed ad lets the next load fetch a new one; the pending navigation
        // runs as it would after a dismissal, and asks for that load.
        this.manager.admobAd = null;
        this.manager.adShowing = false;
        this.manager.proceed();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Cleared on show so each ad displays once; hasAd() stays false until the reload that
        // follows dismissal.
        this.manager.admobAd = null;
        Log.d("TAG", "The ad was shown.");
        this.manager.adShowing = true;
        InterstitialAdManager.notifyOpened(this.manager);
    }
}
