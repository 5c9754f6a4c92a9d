/*
 * Ad listener whose click, load-failure, impression and open callbacks only pass through to the
 * base AdListener and add no behavior of their own.
 */
package app.ads.dialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdLifecycleListener extends AdListener {
    @Override
    public final void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
    }
}
