package com.talvelor.screen.design.analog.digital.clock;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.talvelor.screen.design.AdsModule.AppOpen.AppOpenManager;

import java.util.ArrayList;

import app.prefs.AppPrefs;
import utils.AppUtils;

/**
 * The application: shared main-thread handler, app config, preloaded native ads and the ad
 * switches read from the settings saved from the check-user reply.
 */
public class LockScreenSetupApplication extends Application {
    public static LockScreenSetupApplication instance;
    /**
     * Runs on the main looper; set in onCreate.
     */
    public static Handler handler;

    public AppConfig appConfig;
    /**
     * Native ads loaded ahead for the next screens; the splash clears it before a fresh load.
     */
    public final ArrayList<NativeAd> nativeAdList = new ArrayList<>();
    public int nativeAdIndex = 0;
    public boolean isNativeAdLoading = false;
    /**
     * Created by HomeScreen once the app-open switch is on, then reused.
     */
    public AppOpenManager appOpenManager;

    /**
     * Build-time options of the app.
     */
    public static final class AppConfig {
        /**
         * When true the splash treats the device as online without asking the connectivity service.
         */
        public boolean skipNetworkCheck = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        handler = new Handler(Looper.getMainLooper());
        appConfig = new AppConfig();
    }

    /**
     * Ads are on only when the saved "ads_enable" setting is "1".
     */
    public static boolean isAdsEnabled() {
        return instance != null && AppUtils.isAdsEnabled(instance);
    }

    /**
     * Backup banner tiers are tried after a failed load only when "backup_ads_enable" is "1".
     */
    public static boolean isBackupAdEnabled() {
        return instance != null && "1".equals(AppPrefs.getInstance(instance).getString("backup_ads_enable"));
    }

    /**
     * Loads one native ad from the stored native unit ("adx_exit_native") into nativeAdList.
     * Only one load runs at a time; nothing is requested without a unit id.
     */
    public void loadNativeAd(int index) {
        String unitId = AppPrefs.getInstance(this).getString("adx_exit_native");
        if (isNativeAdLoading || AppUtils.isEmpty(unitId)) {
            return;
        }
        isNativeAdLoading = true;
        nativeAdIndex = index;
        AdLoader.Builder builder = new AdLoader.Builder(this, unitId);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                nativeAdList.add(nativeAd);
                nativeAdIndex = nativeAdList.size();
                isNativeAdLoading = false;
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isNativeAdLoading = false;
            }
        });
        builder.build().loadAd(new AdRequest.Builder().build());
    }
}
