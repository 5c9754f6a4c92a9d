package listeners;

import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

/**
 * Logs the end of AppLovin's initialization; the splash does not wait for it.
 */
public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        Log.i("AppLovinSdk", "AppLovinSdk ::::::: AppLovinSdk ::: onSdkInitialized");
    }
}
