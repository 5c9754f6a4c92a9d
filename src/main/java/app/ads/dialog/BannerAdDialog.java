/*
 * Shows a dialog with a message, OK and close controls and a medium-rectangle banner, and routes
 * those controls back to the ClockSetupDetailScreen that opened it. When ads are enabled, onCreate
 * tries an AdMob banner first. If no AdMob id is stored it goes straight to loadBannerAd, and if
 * the AdMob load fails, BannerAdListener removes that view and calls loadBannerAd to try the AdX
 * banner. Both paths share the adView field and the AdContainer frame, and the ad callbacks check
 * isDismissed before touching the UI so that work stops once the dialog or its activity is going
 * away.
 */
package app.ads.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AnalyticsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.R;
import com.talvelor.screen.design.analog.digital.clock.UI.ClockSetupDetailScreen;

import app.prefs.AppPrefs;
import utils.AppUtils;

public final class BannerAdDialog extends Dialog {
    public static final int INITIAL_STATE;
    /**
     * Host screen that the buttons and ad callbacks reach back to; isDismissed treats this
     * activity finishing as the dialog being dismissed.
     */
    public final Activity activity;
    public ProgressBar progressBar;
    public ImageView closeButton;
    public Button okButton;
    public TextView messageLabel;
    /**
     * Chooses what the close button does: when true it acts like OK by hiding the move hint and
     * refreshing the clock, and when false it cancels loading and closes the screen.
     */
    public boolean isRetryMode = false;
    /**
     * Current banner view, replaced by loadBannerAd and set to null by BannerAdListener after an
     * AdMob failure, so the AdX attempt always starts from a fresh view.
     */
    public AdView adView;

    static {
        INITIAL_STATE = 0;
    }

    public BannerAdDialog(ClockSetupDetailScreen activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Returns true when no activity is held, the dialog is not showing, the activity is finishing,
     * or the check itself throws, so callers treat any doubt as closed.
     */
    public final boolean isDismissed() {
        Activity activity = this.activity;
        if (activity != null) {
            try {
                return !isShowing() || activity.isFinishing();
            } catch (Exception e) {
                // Ignore exceptions during check
            }
        }
        return true;
    }

    /**
     * Loads the AdX rectangle banner into AdContainer; it is called from onCreate when no AdMob id
     * is stored and from BannerAdListener after the AdMob banner fails.
     */
    public final void loadBannerAd() {
        FrameLayout adContainer = findViewById(R.id.AdContainer);
        Activity activity = this.activity;
        String adxBannerId = AppPrefs.getInstance(activity).getString("adx_rect_banner_id_for_detail");

        // With no stored AdX id, returns without creating a view, so no banner is shown.
        if (AppUtils.isEmpty(adxBannerId)) {
            adContainer = findViewById(R.id.AdContainer);
            AppUtils.isEmpty(AppPrefs.getInstance(activity).getString("applovin_rect_banner_id"));
            return;
        }

        // AdX banner load
        adView = new AdView(activity);
        adView.setAdUnitId(adxBannerId);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        // Clears the container first so that a view left from an earlier attempt is not shown
        // beside the new one.
        adContainer.removeAllViews();
        adContainer.addView(this.adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("BaseAdsActivity", "Banner Ads :::: High Ad Loaded");
                AnalyticsLogger.logAnalyticsEvent("Advertise", "main_banner", "AdmobLoaded");
                BannerAdDialog dialog = BannerAdDialog.this;
                try {
                    // Hides the loading placeholder once a banner has arrived; this is skipped
                    // while the dialog is closing, and view errors are swallowed so a late
                    // callback cannot crash.
                    View shimmer = dialog.findViewById(R.id.adContainerShimmer);
                    if (shimmer != null && !dialog.isDismissed()) {
                        shimmer.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Ignore exception while hiding the placeholder
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("BaseAdsActivity", "Banner Ads :::: High Ad FailToLoad");
                // No further fallback follows an AdX failure; the failure is only logged, and only
                // while the dialog is still up.
                if (isDismissed()) {
                    return;
                }
                try {
                    AnalyticsLogger.logAnalyticsEvent("Advertise", "main_banner", "AdmobFailed");
                } catch (Exception e) {
                    // Ignore exception during analytics event logging
                }
            }

            @Override
            public void onAdOpened() {
                AnalyticsLogger.logAnalyticsEvent("Advertise", "main_banner", "AdmobOpen");
            }

            @Override
            public void onAdClosed() {
                // Do nothing
            }

            @Override
            public final void onAdClicked() {
                AnalyticsLogger.logAnalyticsEvent("Advertise", "main_banner", "AdmobClick");
            }
        });

        // The listener is attached before loadAd, so no callback for this request is missed.
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE has to be requested before setContentView, otherwise the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_with_ads);


        progressBar = findViewById(R.id.pb_clock_wallpaper);

        closeButton = findViewById(R.id.ivCross);
        okButton = findViewById(R.id.btn_ok);
        messageLabel = findViewById(R.id.tv_lebel_msg);
        // Outside retry mode, the close button cancels the screen's asset loading, closes its hint
        // dialog and finishes the screen.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Activity activity = BannerAdDialog.this.activity;
                if (activity instanceof ClockSetupDetailScreen) {
                    if (BannerAdDialog.this.isRetryMode) {
                        ((ClockSetupDetailScreen) BannerAdDialog.this.activity)
                                .dismissMoveHint();
                        ((ClockSetupDetailScreen) BannerAdDialog.this.activity)
                                .refreshClockView();
                    } else {
                        ClockSetupDetailScreen screen = (ClockSetupDetailScreen) activity;
                        // The screen is closed only if it is not finishing, its hint dialog is
                        // showing, and activityRef still returns a live, non-finishing activity;
                        // if any check fails, the click does nothing.
                        if (!screen.isFinishing()) {
                            if (screen.hintDialog != null && screen.hintDialog.isShowing()) {
                                if (screen.activityRef != null &&
                                        screen.activityRef.get() != null &&
                                        !screen.activityRef.get().isFinishing()) {
                                    try {
                                        if (screen.assetTask != null &&
                                                !screen.assetTask.isCancelled()) {
                                            // Marks the asset task as stopped and cancels it with
                                            // interruption before the hint dialog closes; errors
                                            // here are ignored so that closing still goes ahead.
                                            screen.assetTask.stopRequested = true;
                                            screen.assetTask.cancel(true);
                                        }
                                    } catch (Exception e) {
                                    }

                                    screen.hintDialog.cancel();
                                    // Clears the screen's reference so that later checks see no
                                    // hint dialog, then finishes the screen.
                                    screen.hintDialog = null;
                                    screen.finish();
                                }
                            }
                        }
                    }
                }
            }
        });
        // OK always hides the move hint and refreshes the clock on the host screen, whatever
        // isRetryMode is.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Activity activity = BannerAdDialog.this.activity;
                if (activity instanceof ClockSetupDetailScreen) {
                    ((ClockSetupDetailScreen) BannerAdDialog.this.activity)
                            .dismissMoveHint();
                    ((ClockSetupDetailScreen) BannerAdDialog.this.activity)
                            .refreshClockView();
                }
            }
        });
        RelativeLayout mainLayout = findViewById(R.id.rlRectangleMain);
        // With ads disabled, the whole rectangle area is hidden and no ad request is made.
        if (!LockScreenSetupApplication.isAdsEnabled()) {
            mainLayout.setVisibility(View.GONE);
        } else {
            // Resets the field so that it only refers to a banner created during this pass.
            adView = null;
            FrameLayout adContainer = findViewById(R.id.AdContainer);
            Activity act = this.activity;
            String admobBannerId = AppPrefs.getInstance(act).getString("admob_rect_banner_id_for_detail");

            // Without an AdMob id, go straight to the AdX banner
            if (AppUtils.isEmpty(admobBannerId)) {
                loadBannerAd();
            } else {
                adView = new AdView(act);
                adView.setAdUnitId(admobBannerId);
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adContainer.removeAllViews();
                adContainer.addView(adView);

                // BannerAdListener receives the container so that it can empty it before falling
                // back to AdX on failure.
                BannerAdListener listener = new BannerAdListener(this, adContainer);
                adView.setAdListener(listener);

                adView.loadAd(new AdRequest.Builder().build());
            }
        }
    }
}
