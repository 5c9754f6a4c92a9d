/*
 * Shows the page after a theme is applied: an optional medium-rectangle banner, a row for three
 * top themes handled by TopThemesLoader, and a close button. The banner's pause, resume and
 * destroy follow the activity's lifecycle. showProgressAndNavigate closes any open
 * LockOptionScreen and shows a blocking spinner while this activity is still alive. After 1200 ms
 * it runs OpenLockOptionRunnable with the given package.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.ClockPkg;
import com.talvelor.screen.design.analog.digital.clock.R;

import java.lang.ref.WeakReference;

import utils.AppUtils;
import app.launch.BaseAdsActivity;
import app.launch.OpenLockOptionRunnable;
import app.launch.ThemeBannerAdListener;
import app.prefs.AppPrefs;

public class ThemeSetSuccessfullyActivity extends BaseAdsActivity {
    public ClockPkg clockPackage;
    public AdView adView;
    public View topThreeLayout;
    public ImageView themeImage1, themeImage2, themeImage3;
    /**
     * Set in onCreate; before that, showProgressAndNavigate skips the spinner.
     */
    public WeakReference<Activity> activityRef;

    public KProgressHUD progressHud;
    public static final int NO_FLAG = 0;

    /**
     * The spinner needs the activity both alive and reachable through activityRef, and the user
     * cannot cancel it. The delayed runnable is posted in every case, so the navigation happens
     * even when no spinner is shown.
     */
    public static void showProgressAndNavigate(ThemeSetSuccessfullyActivity activity, ClockPkg clockPackage) {
        if (LockOptionScreen.instance != null) {
            LockOptionScreen.instance.finish();
        }
        Context context;
        if (!activity.isFinishing() && activity.activityRef != null && activity.activityRef.get() != null && !activity.activityRef.get().isFinishing()) {
            context = activity.activityRef.get();

            activity.progressHud = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait...")
                    .setMaxProgress(100)
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5F)
                    .show();
        }

        LockScreenSetupApplication.handler.postDelayed(new OpenLockOptionRunnable(activity, clockPackage), 1200L);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activityRef = new WeakReference<>(this);
        setContentView(R.layout.screen_theme_set_successfully);
        // The screen stays awake while this page is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (!AppUtils.isAdsEnabled(this)) {
            // The banner area collapses when ads are disabled.
            findViewById(R.id.rlRectangleMain).setVisibility(View.GONE);
        } else {
            // An empty unit id hides the banner area the same way as ads being off.
            String recId = AppPrefs.getInstance(this).getString("admob_rectangle_banner_id");
            if (AppUtils.isEmpty(recId)) {
                findViewById(R.id.rlRectangleMain).setVisibility(View.GONE);
            } else {
                this.adView = new AdView(this);
                this.adView.setAdUnitId(recId);
                this.adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                FrameLayout frameLayout = findViewById(R.id.AdContainer);
                // Emptying the container first leaves this banner as its only child.
                frameLayout.removeAllViews();
                frameLayout.addView(this.adView);
                this.adView.setAdListener(new ThemeBannerAdListener(this));
                this.adView.loadAd(new AdRequest.Builder().build());
            }
        }
        Bundle extras = getIntent().getExtras();
        // Without the extra, clockPackage stays null.
        if (extras != null && extras.containsKey("clockPackage")) {
            this.clockPackage = (ClockPkg) extras.getSerializable("clockPackage");
        }
        this.topThreeLayout = findViewById(R.id.llTopThreeThemes);
        this.themeImage1 = findViewById(R.id.ivTheme1);
        this.themeImage2 = findViewById(R.id.ivTheme2);
        this.themeImage3 = findViewById(R.id.ivTheme3);
        // INVISIBLE keeps the row's space in the layout while the themes load.
        this.topThreeLayout.setVisibility(View.INVISIBLE);

        // Any Exception or Error from starting the thread is ignored, which leaves the row
        // invisible.
        try {
            new Thread(new TopThemesLoader(this)).start();
        } catch (Exception | Error ignored) {
        }
        findViewById(R.id.ivCross).setOnClickListener(new View.OnClickListener()  {
                @Override
                public final void onClick(View view) {
                    // Closing also finishes the open LockOptionScreen, so the user does not go
                    // back to it.
                    if (LockOptionScreen.instance != null) {
                        LockOptionScreen.instance.finish();
                    }
                    ThemeSetSuccessfullyActivity.this.finish();
                }
            });
    }

    @Override
    public final void onDestroy() {
        try {
            // Releases the banner before the activity is torn down; a failure here is ignored so
            // super.onDestroy still runs.
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }


    @Override
    public final void onPause() {
        try {
            // Pausing before super stops the banner's work while the activity is not in front.
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception ignored) {
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // The banner paused in onPause refreshes again once the activity is back.
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception ignored) {
        }
    }

}
