package utils;

import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Audience Network init listener: logs the init result. Subclasses go on from there.
 */
public class AdsInitListener implements AudienceNetworkAds.InitListener {
    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
        Log.i("FBSdk", "FBSdk ::::::: FBSdk ::: " + initResult.isSuccess() + " : " + initResult.getMessage());
    }
}
