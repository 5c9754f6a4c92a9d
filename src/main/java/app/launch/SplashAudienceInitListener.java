/*
 * Continues SplashScreen start-up once the audience ads SDK reports that it is initialized. It
 * keeps the base AdsInitListener handling, logs, and then posts SplashStartTask to the UI thread.
 */
package app.launch;

import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;
import com.talvelor.screen.design.analog.digital.clock.UI.SplashScreen;

import utils.AdsInitListener;

public final class SplashAudienceInitListener extends AdsInitListener {
    public final SplashScreen screen;

    public SplashAudienceInitListener(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
        // The base handling runs before the splash continues.
        super.onInitialized(initResult);
        Log.i("FBSdk", "FBSdk ::::::: FBSdk ::: onInitialized");
        Log.i("Timing", "Timing :::: startProcessAfterAppodealInit");
        screen.runOnUiThread(new SplashStartTask(screen));
    }
}
