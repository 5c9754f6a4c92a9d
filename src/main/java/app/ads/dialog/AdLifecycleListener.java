package app.ads.dialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;

/**
 * Passes each ad event through to the base AdListener and adds no behaviour of its own.
 */
public final class AdLifecycleListener extends AdListener {
    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        LockScreenSetupApplication app = LockScreenSetupApplication.instance;
    }

    /**
     * Load failures are not retried here.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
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
