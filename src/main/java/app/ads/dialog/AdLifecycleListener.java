package app.ads.dialog;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;

/**
 * Passes each ad event through to the base AdListener; a failed load hides the exit sheet's ad
 * area.
 */
public final class AdLifecycleListener extends AdListener {
    public final View nativeArea;

    public AdLifecycleListener(View nativeArea) {
        this.nativeArea = nativeArea;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        LockScreenSetupApplication app = LockScreenSetupApplication.instance;
    }

    /**
     * Load failures are not retried here; the sheet is left with just the Yes and No buttons.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        nativeArea.setVisibility(View.GONE);
        LockScreenSetupApplication app = LockScreenSetupApplication.instance;
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        LockScreenSetupApplication app = LockScreenSetupApplication.instance;
    }

    @Override
    public final void onAdOpened() {
        LockScreenSetupApplication app = LockScreenSetupApplication.instance;
        super.onAdOpened();
    }
}
