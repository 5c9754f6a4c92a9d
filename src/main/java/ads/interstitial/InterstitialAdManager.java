/*
 * Gates navigation behind a shared interstitial ad. showOrNavigate stores the target activity and
 * intent. It then either shows a cached ad, preferring AdMob over Adx, when the frequency cap
 * allows, or navigates at once through proceed. Loading tries the AdMob unit id from AppPrefs and
 * falls back to the Adx unit when that id is empty or the request fails. A loaded ad gets a
 * callback that clears it when shown and calls proceed on dismissal or show failure. proceed
 * starts the stored intent, optionally finishes the activity, starts the next load and clears the
 * pending state.
 */
package ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;

import app.prefs.AppPrefs;
import utils.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;

public final class InterstitialAdManager {

    /**
     * Created lazily in getInstance; showOrNavigate always works on this one object through it.
     */
    public static InterstitialAdManager instance;
    /**
     * Zero means no ad has been shown yet, which lets the next showOrNavigate with a ready ad show
     * it without checking the cap.
     */
    public static long lastAdShownTime;
    /**
     * Counts navigations that went ahead without an ad even though one was ready; markAdShown
     * resets it.
     */
    public static int clickCount;
    public boolean adShowing = false;
    /**
     * Set when a load succeeds and cleared by the callback once the ad is shown or fails to show,
     * as is adxAd, so each ad object is shown at most once.
     */
    public InterstitialAd admobAd;
    public InterstitialAd adxAd;
    /**
     * Shared by the AdMob and Adx requests, so only one request of either kind runs at a time.
     */
    public boolean loading = false;
    public Intent pendingIntent;
    public Activity activity;
    /**
     * Set only by showOrNavigate; it tells proceed to start loading the next ad.
     */
    public boolean pendingShow;
    public boolean finishOnShow = false;
    public final ArrayList<InterstitialAdListener> listeners = new ArrayList<>();

    public interface InterstitialAdListener {
        void onAdClosed();

        void onAdLoaded();

        void onAdOpened();

        void onLoadFailed();
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
            Log.i("Admob", "ADMOB ads: 1");
        }

        return instance;
    }

    /**
     * Called from notifyOpened when an ad appears, so both cap measures restart: the click count
     * and the time window.
     */
    public static void markAdShown() {
        clickCount = 0;
        lastAdShownTime = Calendar.getInstance().getTimeInMillis();
    }

    /**
     * The pending navigation is stored before deciding. When an ad is shown this method returns,
     * and the navigation runs later from notifyClosed after dismissal, or from the ad's callback
     * when it fails to show.
     */
    public static void showOrNavigate(Activity activity, Intent target, boolean finishOnClose) {
        InterstitialAdManager manager = getInstance();
        manager.activity = activity;
        manager.pendingIntent = target;
        manager.pendingShow = true;
        manager.finishOnShow = finishOnClose;
        boolean adAvailable = manager.hasAd();
        if (adAvailable) {
            long time = Calendar.getInstance().getTimeInMillis();
            Log.i("isTimeToAdDisplay", "ADMOB ads click_count::" + clickCount + " :: Total:" + (time - lastAdShownTime));

            boolean timeToShow;
            // With the defaults of 30000 ms and 3 clicks, take an ad last shown 20 s ago and a
            // clickCount of 2. Nothing is shown, clickCount becomes 3 below and the user
            // navigates. The next call shows the ad because 3 >= 3, even before 30 s have passed.
            if (lastAdShownTime != 0L) {
                int freqTime;
                int freqCount;
                // Cap values are read from AppPrefs as strings; if the lookup or either parse
                // throws, both fall back to 30000 ms and 3.
                try {
                    AppPrefs prefs = AppPrefs.getInstance(LockScreenSetupApplication.instance.getApplicationContext());
                    String timeStr = prefs.getString("ad_freq_time");
                    String countStr = prefs.getString("ad_freq_count");
                    freqTime = Integer.parseInt(timeStr);
                    freqCount = Integer.parseInt(countStr);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    freqTime = 30000;
                    freqCount = 3;
                }
                // Show again once the interval has passed or enough clicks have piled up
                timeToShow = time - lastAdShownTime > freqTime || clickCount >= freqCount;
            } else {
                timeToShow = true;
            }

            if (timeToShow) {
                if (manager.admobAd != null) {
                    manager.admobAd.show(activity);
                } else if (manager.adxAd != null) {
                    manager.adxAd.show(activity);
                }
                // Returning here leaves pendingIntent set, so the ad's callback can run it later
                // through proceed.
                return;
            }
        }

        // Clicks count only while an ad is ready, so time spent without an ad does not build
        // toward the count cap.
        if (manager.hasAd()) {
            clickCount++;
        }
        manager.proceed();
    }

    public boolean hasAd() {
        return admobAd != null || adxAd != null;
    }

    public void loadAdmobAd(Activity activity) {
        // A null or finishing activity is swapped for HomeScreen.instance, which is the case right
        // after proceed has finished the calling activity.
        if (activity == null || activity.isFinishing()) {
            activity = HomeScreen.instance;
        }
        this.activity = activity;

        if (this.activity == null) {
            notifyLoadFailed();
            return;
        }

        Context context = LockScreenSetupApplication.instance;
        // Unlike the checks below, a missing application instance returns without telling
        // listeners.
        if (context == null) return;

        context = context.getApplicationContext();
        Log.i("Admob", "ADMOB ads: 4");

        if (!AppUtils.isNetworkAvailable(context)) {
            notifyLoadFailed();
            Log.i("Admob", "ADMOB ads: 2");
            return;
        }

        if (!LockScreenSetupApplication.isAdsEnabled()) {
            notifyLoadFailed();
            return;
        }

        // A cached ad or a request in flight also returns silently, without a listener call.
        if (hasAd()) return;
        if (loading) return;

        AppPrefs prefs = AppPrefs.getInstance(context);
        String adId = prefs.getString("admob_interstitial_id");
        if (TextUtils.isEmpty(adId)) {
            adId = "";
        }

        // Without an AdMob unit id, fall back to the Adx unit
        boolean isEmpty = AppUtils.isEmpty(adId);
        if (isEmpty) {
            loadAdxAd(this.activity);
        } else if (admobAd == null && !loading) {
            // Set before the request, so repeated calls stop at the loading check until a callback
            // resets it.
            loading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(context, adId, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    admobAd = null;
                    // Reset before the fallback, since otherwise loadAdxAd would see loading and
                    // skip the Adx request.
                    loading = false;
                    try {
                        error.toString();
                    } catch (Exception | Error ignored) {
                    }
                    Log.i("Admob", "ADMOB ads: onAdFailedToLoad:" + error.getCode());

                    // The Adx fallback is posted to the application's handler when one exists, and
                    // otherwise runs directly inside this callback.
                    Handler handler = LockScreenSetupApplication.handler;
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadAdxAd(InterstitialAdManager.this.activity);
                            }
                        });
                    } else {
                        loadAdxAd(InterstitialAdManager.this.activity);
                    }
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    admobAd = interstitialAd;
                    loading = false;
                    Log.i("Admob", "ADMOB ads: onAdLoad");
                    // The show callback is attached before listeners hear of the load, so an ad
                    // they show routes its dismissal and failure back to this manager.
                    interstitialAd.setFullScreenContentCallback(new AdmobFullScreenCallback(InterstitialAdManager.this));
                    Log.i("Admob", "ADMOB ads: 0");
                    notifyLoaded(InterstitialAdManager.this);
                }
            });
        }
    }

    /**
     * Requests the Adx unit only when no Adx ad is cached and no request is running, and otherwise
     * returns silently; the activity serves as the context for AppPrefs and the request.
     */
    public void loadAdxAd(Activity activity) {
        if (adxAd == null && !loading) {
            AppPrefs prefs = AppPrefs.getInstance(activity);
            String adId = prefs.getString("adx_interstitial_id");
            // An empty Adx id ends the chain with a load failure, because there is no further
            // fallback.
            if (AppUtils.isEmpty(adId)) {
                notifyLoadFailed();
            } else {
                loading = true;
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(activity, adId, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        super.onAdFailedToLoad(error);
                        adxAd = null;
                        // A failed Adx load reports failure to listeners and stops; another
                        // attempt comes only from a later proceed or load call.
                        loading = false;
                        try {
                            error.toString();
                        } catch (Exception | Error ignored) {
                        }
                        Log.i("ADMANAGER", "ADMANAGER ads: onAdFailedToLoad:" + error.getCode());

                        Handler handler = LockScreenSetupApplication.handler;
                        if (handler != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    notifyLoadFailed();
                                }
                            });
                        } else {
                            notifyLoadFailed();
                        }
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        adxAd = interstitialAd;
                        loading = false;
                        Log.i("ADMANAGER", "ADMANAGER ads: onAdLoad");
                        interstitialAd.setFullScreenContentCallback(new AdxFullScreenCallback(InterstitialAdManager.this));
                        Log.i("Admob", "ADMOB ads: 0");
                        notifyLoaded(InterstitialAdManager.this);
                    }
                });
            }
        }
    }

    public static void notifyLoaded(InterstitialAdManager manager) {
        ArrayList<InterstitialAdListener> listeners = manager.listeners;
        if (listeners != null && listeners.size() > 0) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onAdLoaded();
            }
        }
    }

    /**
     * proceed runs before listeners hear onAdClosed, so navigation has already started when they
     * are told.
     */
    public static void notifyClosed(InterstitialAdManager manager) {
        manager.proceed();
        ArrayList<InterstitialAdListener> listeners = manager.listeners;
        if (listeners != null && listeners.size() > 0) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onAdClosed();
            }
        }
    }

    /**
     * markAdShown runs first, so listeners see the cap already reset.
     */
    public static void notifyOpened(InterstitialAdManager manager) {
        markAdShown();
        ArrayList<InterstitialAdListener> listeners = manager.listeners;
        if (listeners != null && listeners.size() > 0) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onAdOpened();
            }
        }
    }

    public void notifyLoadFailed() {
        if (listeners != null && listeners.size() > 0) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onLoadFailed();
            }
        }
    }

    /**
     * Runs the navigation stored by showOrNavigate and clears that state at the end. A second call
     * therefore starts no intent, finishes nothing and begins no load.
     */
    public void proceed() {
        if (activity != null && pendingIntent != null) {
            activity.startActivity(pendingIntent);
        }

        if (activity != null && finishOnShow) {
            activity.finish();
        }

        // Only a pending showOrNavigate triggers the next load. With finishOnShow the activity is
        // now finishing, so loadAdmobAd swaps in HomeScreen.instance.
        if (pendingShow && AppUtils.isNetworkAvailable(LockScreenSetupApplication.instance)) {
            loadAdmobAd(activity);
        }

        pendingShow = false;
        pendingIntent = null;
        finishOnShow = false;
    }
}
