/*
 * Runs the launch screen: after a developer-options and network check it obtains ad consent,
 * copies Firebase Remote Config values into AppPrefs, starts the ad SDKs, and finally opens the
 * language screen on first run or HomeScreen, possibly after a splash ad. Control runs onCreate,
 * then getDataFromFirebaseConfig, then initGoogleAds, then either the MobileAds init listener or
 * initThirdPartyAds. A 7000 ms handler timeout is a second route into initGoogleAds in case
 * Firebase is slow. handleSplashResponse and loadAdsAndRedirect gate navigation on server flags
 * and the splash ad setting. The flags isGoogleAdsInitialized, isRedirected, isRedirectPending and
 * isPaused make the one-shot steps run once and hold a redirect back while the screen is paused.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.launch.SplashResumeTask;
import com.applovin.sdk.AppLovinSdk;
import com.bumptech.glide.Glide;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.talvelor.screen.design.AdsModule.InterstitialAds.AdsCustomStaticSplash;
import com.talvelor.screen.design.AdsModule.InterstitialAds.AppOpenLoadCallback;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.R;

import app.launch.SplashAudienceInitListener;
import app.launch.SplashNavCallback;
import app.launch.SplashScreenRunnable;
import app.launch.SplashStartTask;

import app.util.AnalyticsLogger;

import window.WindowHelper;

import base.BaseActivity;

import app.prefs.AppPrefs;
import core.ConsentManager;

import listeners.AppLovinInitListener;

import utils.AppUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class SplashScreen extends BaseActivity {
    /**
     * Static, so other classes can read it without an instance; onCreate resets it to false on
     * each launch and the splash ad listener's onAdShown sets it to true.
     */
    public static boolean isAdShown = false;
    public ConsentManager consentManager;
    /**
     * True between onPause and onResume. While it is set, loadAdsAndRedirect skips the ad and
     * redirectToNextScreen defers itself.
     */
    public boolean isPaused = false;
    /**
     * Set once in getDataFromFirebaseConfig; every analytics event in the Firebase path is sent
     * only when this is true.
     */
    public boolean isLoggingEnabled = false;
    /**
     * Fallback posted for 7 s by getDataFromFirebaseConfig. If no Firebase callback has reached
     * initGoogleAds by then, this starts it.
     */
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public final void run() {
            if (isLoggingEnabled) {
                AnalyticsLogger.logAnalyticsEvent("FirebaseData", "FirebaseConfig", "RunnableCall");
            }
            initGoogleAds();
        }
    };
    /**
     * One-shot guard, since the timeout, onComplete and onFailure can all call initGoogleAds; only
     * the first call that reaches the UI-thread check goes on.
     */
    public boolean isGoogleAdsInitialized = false;

    public final void getDataFromFirebaseConfig() {
        Log.i("Timing", "Timing :::: getDataFromFirebaseConfig");
        // Removing before posting keeps a single pending timeout; a second call restarts the 7 s
        // wait instead of adding another.
        if (timeoutRunnable != null) {
            LockScreenSetupApplication.handler.removeCallbacks(timeoutRunnable);
        }
        LockScreenSetupApplication.handler.postDelayed(timeoutRunnable, 7000L);

        try {
            // Logging is on only while AppUtils.isEmpty reports no saved splash_response, in
            // practice until handleSplashResponse has stored one. If the lookup throws, it stays
            // false.
            isLoggingEnabled = AppUtils.isEmpty(AppPrefs.getInstance(this).getString("splash_response"));
        } catch (Exception e) {
        }
        try {
            final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            // Clears config values held from earlier runs before the settings are applied and the
            // fetch starts.
            firebaseRemoteConfig.reset();
            // The fetch timeout here is 5000 seconds, far longer than the 7000 ms handler timeout,
            // so the handler timeout is what bounds the wait.
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setFetchTimeoutInSeconds(5000L)
                    .setMinimumFetchIntervalInSeconds(3600L)
                    .build();
            firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
            if (isLoggingEnabled) {
                AnalyticsLogger.logAnalyticsEvent("FirebaseData", "FirebaseConfig", "Calling");
            }
            Log.i("Splash Screen", "Firebase ::: FirebaseRemoteConfig Started");
            // The listener is tied to this activity, so the Task API drops it once the activity
            // stops, and isFinishing is also checked on entry.
            firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                        @Override
                        public final void onComplete(Task<Boolean> task) {
                            if (isFinishing()) {
                                return;
                            }
                            if (isLoggingEnabled) {
                                AnalyticsLogger.logAnalyticsEvent("FirebaseData", "FirebaseConfig", "Completed");
                            }
                            Log.i("Splash Screen", "Firebase ::: FirebaseRemoteConfig onComplete");
                            if (task.isSuccessful()) {
                                Log.d("RemoteConfig", "Firebase ::: updated: " + task.getResult().booleanValue());
                            }
                            try {
                                // Runs whether or not the fetch succeeded, because onComplete
                                // fires in both cases; whatever values are active are copied.
                                Map<String, FirebaseRemoteConfigValue> all = FirebaseRemoteConfig.getInstance().getAll();
                                if (all.size() > 0) {
                                    if (isLoggingEnabled) {
                                        AnalyticsLogger.logAnalyticsEvent("FirebaseData", "FirebaseConfig", "DataReceived_" + all.size());
                                    }
                                    AppPrefs prefs = AppPrefs.getInstance(SplashScreen.this);
                                    // Each key is stored as its string form under the same key in
                                    // AppPrefs, where later steps such as loadAdsAndRedirect read
                                    // them.
                                    for (String str : all.keySet()) {
                                        all.get(str).asString();
                                        if (all.get(str) != null) {
                                            prefs.putString(str, all.get(str).asString());
                                        }
                                    }
                                } else if (isLoggingEnabled) {
                                    AnalyticsLogger.logAnalyticsEvent("FirebaseData", "FirebaseConfig", "DataNotReceived");
                                }
                            } catch (Exception e) {
                                if (isLoggingEnabled) {
                                    AnalyticsLogger.logAnalyticsEvent("FirebaseData", "FirebaseConfig", "ExceptOnComplete");
                                }
                                e.printStackTrace();
                            }
                            // The values now live in AppPrefs, so the in-memory config is cleared
                            // again.
                            firebaseRemoteConfig.reset();
                            Log.i("Timing", "Timing :::: FirebaseCompleted");
                            // On a failed fetch both this and onFailure call initGoogleAds;
                            // isGoogleAdsInitialized lets only the first through.
                            initGoogleAds();
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public final void onFailure(Exception exception) {
                            try {
                                String message = exception.getMessage();
                                if (!AppUtils.isEmpty(message)) {
                                    // Cuts long messages for the event label. A 30-character
                                    // message becomes its first 24 characters, while one of
                                    // exactly 25 is kept whole.
                                    if (message.length() > 25) {
                                        message = message.substring(0, 24);
                                    }
                                    if (isLoggingEnabled) {
                                        AnalyticsLogger.logAnalyticsEvent("FirebaseData", "FirebaseFailMsg", message);
                                    }
                                }
                            } catch (Exception e) {
                            }
                            if (isLoggingEnabled) {
                                AnalyticsLogger.logAnalyticsEvent("FirebaseData", "FirebaseConfig", "onFailure");
                            }
                            Log.i("Splash Screen", "Splash Screen :: FirebaseRemoteConfig onFailure");
                            initGoogleAds();
                        }
                    });
        } catch (Exception e) {
            // A synchronous exception or error while setting up the fetch goes straight to ad
            // init, so the splash still moves on.
            initGoogleAds();
            if (isLoggingEnabled) {
                AnalyticsLogger.logAnalyticsEvent("FirebaseData", "FirebaseConfig", "OuterException");
            }
        } catch (Error e2) {
            initGoogleAds();
            if (isLoggingEnabled) {
                AnalyticsLogger.logAnalyticsEvent("FirebaseData", "FirebaseConfig", "OuterError");
            }
        }
    }

    /**
     * Cancels the pending timeout and hands the work to the UI thread. There the one-shot flag is
     * checked and set, so competing callers cannot both pass.
     */
    public final void initGoogleAds() {
        if (timeoutRunnable != null) {
            LockScreenSetupApplication.handler.removeCallbacks(timeoutRunnable);
        }
        if (isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // Checked again inside the posted runnable because the timeout may have been
                // posted, or the activity finished, after the outer check.
                if (timeoutRunnable != null) {
                    LockScreenSetupApplication.handler.removeCallbacks(timeoutRunnable);
                }
                if (isFinishing()) {
                    return;
                }
                if (isGoogleAdsInitialized) {
                    return;
                }
                isGoogleAdsInitialized = true;
                Log.i("Timing", "Timing :::: initGoogleAdsSDK");
                Log.i("AdmobSdk", "AdmobSdk ::::::: AdmobSdk ::: Started");
                // Without a network, AdMob init is skipped and the chain goes straight on to the
                // other SDKs; otherwise AdsInitListener receives the init result.
                if (!AppUtils.isNetworkAvailable(SplashScreen.this)) {
                    initThirdPartyAds();
                } else {
                    MobileAds.initialize(SplashScreen.this, new AdsInitListener(SplashScreen.this));
                }
            }
        });
    }

    /**
     * Starts AppLovin when the application instance exists and the SDK is not yet initialized,
     * then starts Audience Network on the UI thread.
     */
    public final void initThirdPartyAds() {
        Log.i("Timing", "Timing :::: initAppLovinAdsSDK");
        LockScreenSetupApplication application = LockScreenSetupApplication.instance;
        if (application != null) {
            if (application != null) {
                Log.i("AppLovinSdk", "AppLovinSdk ::::::: AppLovinSdk ::: Started");
                // Builds the AppLovin config from the sdk key string resource, with the "max"
                // mediation provider.
                AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(application.getResources().getString(R.string.applovin_sdk_key), application.getApplicationContext()).setMediationProvider("max").build();
                if (!AppLovinSdk.getInstance(application.getApplicationContext()).isInitialized()) {
                    AppLovinSdk.getInstance(application.getApplicationContext()).initialize(initConfig, new AppLovinInitListener());
                }
            }
        }
        if (isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (isFinishing()) {
                    return;
                }
                Log.i("Timing", "Timing :::: initFbAdSDK");
                Log.i("FBSdk", "FBSdk ::::::: FBSdk ::: Started");
                // The init listener receives the callback only when initialization actually runs.
                // If the SDK is already up, SplashStartTask is started here directly so the splash
                // still goes on.
                if (!AudienceNetworkAds.isInitialized(getApplicationContext())) {
                    AudienceNetworkAds.buildInitSettings(getApplicationContext()).withInitListener(new SplashAudienceInitListener(SplashScreen.this)).initialize();
                } else {
                    Log.i("FBSdk", "FBSdk ::::::: FBSdk ::: Already onInitialized");
                    Log.i("Timing", "Timing :::: startProcessAfterAppodealInit");
                    runOnUiThread(new SplashStartTask(SplashScreen.this));
                }
            }
        });
    }

    @Override
    public final void onBackPressed() {
        // Drops the timeout so leaving with back does not start ad init after the screen is gone.
        if (timeoutRunnable != null) {
            LockScreenSetupApplication.handler.removeCallbacks(timeoutRunnable);
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On API 28 and above the layout may extend into a short-edge display cutout; a
                // failure here is ignored.
                WindowHelper.extendIntoShortEdgeCutout(getWindow().getAttributes());
            }
        } catch (Exception e) {
        }
        setContentView(R.layout.splash_screen);
        // Reset here because the field is static and would otherwise carry true over from an
        // earlier launch in the same process.
        isAdShown = false;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ImageView imageView = (ImageView) findViewById(R.id.imv_gif);
        Glide.with(this).asGif().placeholder(R.drawable.ic_splash_gif_place_holder).load(R.raw.ic_splash_intro).into(imageView);
        // Registered through LocalBroadcastManager, so it receives only broadcasts sent through
        // that same local manager; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBatteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        Log.i("Timing", "Timing :::: Open App");
        // Listed device models are never treated as having developer options on; the model must
        // match a listed name whole.
        boolean isListedModel = Arrays.asList("moto g(9) power#CPH2491#IV2201#Mi A2#Pixel 8a".toLowerCase().split("#")).contains(Build.MODEL.toLowerCase());
        // Developer options count as on only when the secure setting is nonzero; a missing setting
        // counts as 0.
        boolean isDeveloperModeEnabled = !isListedModel
                && Settings.Secure.getInt(getContentResolver(), "development_settings_enabled", 0) != 0;
        if (isDeveloperModeEnabled) {
            // Both buttons finish the splash. Retry first tries to open the developer settings
            // screen and shows a toast if that fails.
            AppUtils.showDialog(this, "Alert", "Please turn off Developer Option to continue.", "TURN OFF", new AppUtils.SplashNavigation() {
                @Override
                public void onClose() {
                    finish();
                }

                @Override
                public void onRetry() {
                    try {
                        startActivity(new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
                    } catch (Exception e) {
                        Toast.makeText(SplashScreen.this, "Error in opening Developer Option. Please change from setting", Toast.LENGTH_LONG).show();
                    }
                    finish();
                }
            });
        } else {
            boolean hasConnection = false;
            try {
                // A true skipNetworkCheck bypasses the connectivity check. A missing instance or
                // config throws, leaving false, so the check runs.
                hasConnection = LockScreenSetupApplication.instance.appConfig.skipNetworkCheck;
            } catch (Exception e) {
            }
            if (!hasConnection) {
                try {
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
                    // All three conditions must hold. A null network info, meaning no active
                    // network, counts as no connection.
                    hasConnection = activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed check does not block the start.
                    hasConnection = true;
                }
            }
            if (hasConnection) {
                try {
                    Log.i("Timing", "Timing :::: initConsentMsg");
                    Log.i("ConsentMsg", "ConsentMsg::::: Called");
                    Context applicationContext = getApplicationContext();
                    // The ConsentManager singleton is created on first use with the application
                    // context, so it is not tied to this activity.
                    if (ConsentManager.instance == null) {
                        ConsentManager.instance = new ConsentManager(applicationContext);
                    }
                    consentManager = ConsentManager.instance;
                    Log.i("ConsentMsg", "ConsentMsg::::: CanRequestAds0 : " + consentManager.consentInformation.canRequestAds());
                    // With consent already allowing ad requests, the Firebase step starts at once.
                    // Otherwise consent is gathered first and SplashResumeTask receives the result
                    // with this activity.
                    if (consentManager.consentInformation.canRequestAds()) {
                        if (!isFinishing()) {
                            getDataFromFirebaseConfig();
                        }
                    } else {
                        consentManager.gatherConsent(this, new SplashResumeTask(this));
                    }
                } catch (Exception e2) {
                    if (!isFinishing()) {
                        // Any exception in the consent step hands off to SplashScreenRunnable on
                        // the UI thread, unless the activity is finishing.
                        runOnUiThread(new SplashScreenRunnable(this));
                    }
                }
            } else {
                // Without a connection the flow stops at this dialog, and SplashNavCallback
                // handles its buttons.
                AppUtils.showDialog(this, "No internet Connection", "Please turn on internet connection to continue", "RETRY", new SplashNavCallback(this));
            }
        }
    }


    @Override
    public final void onDestroy() {
        // The handler is shared across the application, so the timeout is removed here so that it
        // cannot fire after this screen is destroyed.
        if (timeoutRunnable != null) {
            LockScreenSetupApplication.handler.removeCallbacks(timeoutRunnable);
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBatteryReceiver);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        isPaused = true;
    }

    public boolean isRedirected = false;
    public boolean isRedirectPending = false;

    @Override
    public final void onResume() {
        super.onResume();
        isPaused = false;
        // Replays a redirect that redirectToNextScreen deferred while the screen was paused.
        if (isRedirectPending) {
            isRedirectPending = false;
            redirectToNextScreen();
        }
    }

    /**
     * Chooses between redirecting straight away and loading a splash ad first; the ad listener
     * then drives the redirect.
     */
    public final void loadAdsAndRedirect() {
        String splashAdSetting = AppPrefs.getInstance(this).getString("ad_splash");
        Log.i("Timing", "Timing :::: loadAdsAndRedirect");
        // An "ad_splash" value of "1" goes on to the ad path, while "0" or an empty value
        // redirects at once.
        if (AppUtils.isEmpty(splashAdSetting) || splashAdSetting.equals("0")) {
            Log.i("Timing", "Timing :::: Ad Splash 0");
            redirectToNextScreen();
            return;
        }
        boolean isAdEnabled = false;
        Log.i("Timing", "Timing :::: isPaused : " + isPaused);
        Log.i("Timing", "Timing :::: isAdEnable : " + LockScreenSetupApplication.isAdsEnabled());
        // A paused screen or ads switched off for the app skips the ad and redirects directly.
        if (!isPaused && LockScreenSetupApplication.isAdsEnabled()) {
            isAdEnabled = true;
        }
        if (isAdEnabled) {
            // The listener is set before any load starts, so callbacks from the loads below reach
            // this activity.
            AdsCustomStaticSplash.getInstance(LockScreenSetupApplication.instance).listener = new AdsCustomStaticSplash.SplashAdListener() {
                @Override
                public void onAdShown() {
                    isAdShown = true;
                }

                @Override
                public void onAdClosed() {
                    Log.i("Timing", "Timing :::: onAdClosed");
                    AdsCustomStaticSplash.destroy();
                    // Before any redirect (no ad filled, or one shown straight from its load) the
                    // normal redirect runs, so a first run still reaches the language screen.
                    if (isRedirected) {
                        openHomeScreen();
                    } else {
                        redirectToNextScreen();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (isFinishing()) {
                        return;
                    }
                    if (isRedirected) {
                        return;
                    }
                    Log.i("Timing", "Timing :::: onAdLoaded");
                    redirectToNextScreen();
                }
            };
            AdsCustomStaticSplash splashAds = AdsCustomStaticSplash.getInstance(LockScreenSetupApplication.instance);
            splashAds.currentActivity = this;
            splashAds.pendingActivity = this;
            Context adContext = splashAds.application;
            // A missing context, no network or an empty app-open id skips the app-open ad and
            // goes straight to the interstitial chain.
            if (adContext == null) {
                splashAds.loadHighAd();
            } else if (!AppUtils.isNetworkAvailable(adContext.getApplicationContext())) {
                splashAds.loadHighAd();
            } else {
                AppPrefs adPrefs = AppPrefs.getInstance(adContext);
                String openAdId = "";
                try {
                    openAdId = adPrefs.getString("admob_open_ads_id");
                } catch (Exception e) {
                }
                if (AppUtils.isEmpty(openAdId)) {
                    splashAds.loadHighAd();
                } else if (splashAds.isAdAvailable()) {
                    splashAds.showAd();
                } else {
                    splashAds.appOpenCallback = new AppOpenLoadCallback(splashAds);
                    AppOpenAd.load(adContext, openAdId, new AdRequest.Builder().build(), splashAds.appOpenCallback);
                }
            }
        } else {
            Log.i("Timing", "Timing :::: Else Case Redirect To MainScreen");
            redirectToNextScreen();
        }
    }

    /**
     * Parses a server response, copies every "extra" entry into preferences, then shows the
     * maintenance dialog, the update dialog, or goes on to loadAdsAndRedirect.
     */
    public final void handleSplashResponse(String response) {
        Log.i("Timing", "Timing :::: onPostExecute");
        try {
            JSONObject splashResponse = new JSONObject(response);
            AppPrefs appPrefs = AppPrefs.getInstance(this);
            SharedPreferences.Editor editor = appPrefs.prefs.edit();

            // A response without an "extra" object throws here and is caught below, so nothing is
            // saved and no screen is opened.
            JSONObject extra = splashResponse.getJSONObject("extra");
            Iterator<String> keys = extra.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = extra.getString(key);
                Log.i("response", "key ::: " + key + " :: " + value);
                editor.putString(key, value);
            }
            // commit writes synchronously, so values such as "ad_splash" are in preferences before
            // loadAdsAndRedirect reads them just below.
            editor.commit();

            String underMaintenance = extra.optString("under_maintenance");
            String updateMessage = extra.optString("version_update_msg");
            String needToForceUpdate = extra.optString("needToForceUpdate");
            String updateLink = extra.optString("update_redirect_link");
            // Each flag passes only when it is exactly "0". A missing under_maintenance gives ""
            // from optString and shows the maintenance dialog; "1" does the same.
            if (TextUtils.isEmpty(underMaintenance) || !underMaintenance.equals("0")) {
                showMaintenanceDialog();
            } else if (TextUtils.isEmpty(needToForceUpdate) || !needToForceUpdate.equals("0")) {
                showUpdateDialog(updateMessage, updateLink);
            } else {
                loadAdsAndRedirect();
            }
            // Saved after the branch, even when a dialog is shown. A stored response turns
            // isLoggingEnabled off on later runs.
            appPrefs.putString("splash_response", response);
            Log.i("Timing", "Timing :::: Ok ResponseSaved");
        } catch (Exception e) {
            Log.i("Timing", "Timing :::: Exception ResponseParse");
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog that cannot be cancelled and has its cancel view hidden, so the update button
     * is the only way out of it.
     */
    public final void showUpdateDialog(final String updateMessage, final String updateLink) {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_ask_update_app);
        ((TextView) dialog.findViewById(R.id.tv_cancel)).setVisibility(View.GONE);
        TextView tvUpdate = (TextView) dialog.findViewById(R.id.tv_apply);
        ((TextView) dialog.findViewById(R.id.tv_update_message)).setText("" + updateMessage);
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Uri updateUri = Uri.parse(updateLink);
                Intent intent = new Intent("android.intent.action.VIEW", updateUri);
                // Opens the link in its own task with no history entry. If no activity handles
                // that intent, a plain VIEW intent without the flags is tried before the toast.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(updateLink));
                    try {
                        startActivity(intent2);
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(SplashScreen.this, "Error in opening the update link. Please update from the store", Toast.LENGTH_LONG).show();
                    }
                }
                // Only the dialog closes; the splash activity is not finished here.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A dialog that cannot be cancelled; its only button finishes the activity, so the app goes no
     * further.
     */
    public final void showMaintenanceDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_maintenance_app);
        TextView tvUpdate = (TextView) dialog.findViewById(R.id.tv_apply);
        ((TextView) dialog.findViewById(R.id.tv_update_message)).setText("Our Application Under Maintenance So Please Try Again Later.");
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });
        dialog.show();
    }

    public final BroadcastReceiver mBatteryReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // The level defaults to -1 when the intent has no "level" extra.
            String batteryLevel = String.valueOf(intent.getIntExtra("level", -1)) + "%";
            // The level is not shown anywhere; this path always throws.
            throw new NullPointerException();
        }
    };

    /**
     * Tears down the splash ad singleton before leaving, so no ad object outlives the splash.
     */
    public final void openHomeScreen() {
        AdsCustomStaticSplash.destroy();
        startActivity(new Intent(SplashScreen.this, HomeScreen.class));
        finish();
    }

    /**
     * Runs the navigation at most once. Calls made while paused set isRedirectPending, and
     * onResume replays them.
     */
    public final void redirectToNextScreen() {
        if (isRedirected) {
            return;
        }
        if (isPaused) {
            isRedirectPending = true;
            return;
        }
        // Set before the isFinishing check, so later ad callbacks see the redirect as done and
        // stop.
        isRedirected = true;
        if (isFinishing()) {
            return;
        }
        String str_first_time_open_or_not = AppPrefs.getInstance(this).getString("first_open_app");
        if (LockScreenSetupApplication.instance != null) {
            boolean isNativeAdEnable = true;
            try {
                // Native ads stay on unless ads are disabled for the app or "native_ads_active"
                // equals "0", ignoring case. An exception leaves them on.
                if (LockScreenSetupApplication.isAdsEnabled()) {
                    String strIsNative = AppPrefs.getInstance(LockScreenSetupApplication.instance).getString("native_ads_active");
                    if (!TextUtils.isEmpty(strIsNative) && strIsNative.equalsIgnoreCase("0")) {
                        isNativeAdEnable = false;
                    }
                } else {
                    isNativeAdEnable = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isNativeAdEnable && AppUtils.isNetworkAvailable(LockScreenSetupApplication.instance)) {
                // The native ad list, index and loading flag are reset before loading from index
                // 0, so preloading starts from an empty list.
                LockScreenSetupApplication.instance.nativeAdList.clear();
                LockScreenSetupApplication application = LockScreenSetupApplication.instance;
                application.nativeAdIndex = 0;
                application.isNativeAdLoading = false;
                application.loadNativeAd(0);
            }
        }
        Log.i("showAppIntro", "showAppIntro ::: str_get_first_time_open_or_not :: " + str_first_time_open_or_not);
        // An empty first_open_app means the language screen is shown, and the extra tells it the
        // launch came from the splash, so its confirm goes on to the intro.
        if (TextUtils.isEmpty(str_first_time_open_or_not)) {
            Intent intent = new Intent(SplashScreen.this, LanguageSettingScreen.class);
            intent.putExtra("is_from_splash", "1");
            startActivity(intent);
            finish();
        } else if (AdsCustomStaticSplash.getInstance(LockScreenSetupApplication.instance).isAdAvailable()) {
            AdsCustomStaticSplash.getInstance(LockScreenSetupApplication.instance).showAd();
        } else {
            openHomeScreen();
        }
    }
}
