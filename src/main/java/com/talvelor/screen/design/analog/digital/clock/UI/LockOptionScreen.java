/*
 * Lets the user choose whether a clock package appears on the lock screen, the home screen or
 * both, with a live preview of each. onCreate reads the ClockPkg from the launching intent and
 * wires the two toggle buttons to listeners that swap preview views. It then starts four Glide
 * bitmap loads, one per preview. Next it decides, from the global ads flag and stored preferences,
 * whether to show a medium-rectangle banner. The next button copies the toggle states onto the
 * package and forwards it to ClockSetupDetailScreen, either through the interstitial manager or by
 * a plain startActivity.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.ClockPkg;
import com.talvelor.screen.design.analog.digital.clock.R;
import app.launch.BaseAdsActivity;
import app.util.AnalyticsLogger;
import ads.interstitial.InterstitialAdManager;
import app.prefs.AppPrefs;
import utils.AppUtils;

public class LockOptionScreen extends BaseAdsActivity {
    /**
     * Static handle to the live screen, set in onCreate and cleared in onDestroy. It is null
     * whenever no instance is alive, so any reader must check it first.
     */
    public static LockOptionScreen instance = null;
    /**
     * Set to this in onCreate. loadBannerAd builds its AdView and reads preferences through it, so
     * that method depends on onCreate having run.
     */
    public LockOptionScreen activity;
    /**
     * Holds the rectangle banner created last, either from the admob id in onCreate or from the
     * adx id in loadBannerAd.
     */
    public AdView adView;
    /**
     * Filled from the intent extra. The code after it reads the package without a check, so
     * launching with the extra present is a precondition of this screen.
     */
    public ClockPkg clockPackage = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_lock_screen);
        activity = this;
        instance = this;

        ImageView systemWallpaperView = (ImageView) findViewById(R.id.imv_system_wallpaper);
        final ImageView customWallpaperView = (ImageView) findViewById(R.id.imv_new_custom_wallpaper);
        ((ImageView) findViewById(R.id.imv_back)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                LockOptionScreen.this.finish();
            }
        });
        Bundle extras = getIntent().getExtras();
        // The same "clockPackage" key is used again when the next button forwards the package, so
        // the caller, this screen and the detail screen share one key.
        if (extras != null && extras.containsKey("clockPackage")) {
            clockPackage = (ClockPkg) extras.getSerializable("clockPackage");
        }
        String cover_img = clockPackage.getCoverImg();
        String full_img = clockPackage.getFullImg();
        final LinearLayout headerLayoutView = (LinearLayout) findViewById(R.id.ll_header_lock);
        final RelativeLayout bottomShadowView = (RelativeLayout) findViewById(R.id.rl_bottom_shadow);
        final ImageView callIconView = (ImageView) findViewById(R.id.imv_call);
        final ImageView cameraIconView = (ImageView) findViewById(R.id.imv_camera);
        final ImageView fingerprintIconView = (ImageView) findViewById(R.id.imv_fingerprint);
        final ImageView lockIconView = (ImageView) findViewById(R.id.imv_lock);
        final TextView timeTextView = (TextView) findViewById(R.id.unlock_tv_time);
        final TextView dateTextView = (TextView) findViewById(R.id.unlock_tv_date);
        final ImageView coverWallpaperView = (ImageView) findViewById(R.id.imv_cover_wallpaper_lock);
        final ImageView homeWallpaperView = (ImageView) findViewById(R.id.imv_home_wallpaper);
        final ToggleButton lockSwitch = (ToggleButton) findViewById(R.id.switch_lock);
        final ToggleButton homeSwitch = (ToggleButton) findViewById(R.id.switch_home);
        // The lock toggle swaps the cover wallpaper with the system wallpaper and hides the time
        // and date while it is on.
        lockSwitch.setOnCheckedChangeListener(new ToggleVisibilityListener(coverWallpaperView, systemWallpaperView,headerLayoutView, bottomShadowView, callIconView, cameraIconView, fingerprintIconView, lockIconView, timeTextView, dateTextView));
        // The home toggle swaps only the home preview with the custom preview.
        homeSwitch.setOnCheckedChangeListener(new HomeToggleListener(homeWallpaperView, customWallpaperView));
        // Each wallpaper view gets its own bitmap request: full image for system/home, cover image for lock/custom
        Glide.with(this).asBitmap().load(full_img).into(new SystemWallpaperTarget(systemWallpaperView));
        // Requests made with Glide.with(this) follow this activity's lifecycle. Each target fills
        // its view only when the bitmap has a nonzero size.
        Glide.with(this).asBitmap().load(cover_img).into(new LockCoverWallpaperTarget(coverWallpaperView));
        Glide.with(this).asBitmap().load(full_img).into(new HomeWallpaperTarget(homeWallpaperView));
        Glide.with(this).asBitmap().load(cover_img).into(new CustomWallpaperTarget(customWallpaperView));
        View rectangleLayout = findViewById(R.id.rlRectangleMain);
        // With ads disabled, or rect_banner_ad_enable anything other than exactly "1", the whole
        // rectangle area is hidden. For example, a stored "true" hides it.
        if (!LockScreenSetupApplication.isAdsEnabled()) {
            rectangleLayout.setVisibility(View.GONE);
        } else {
            String rectBannerEnabled = AppPrefs.getInstance(this).getString("rect_banner_ad_enable");
            if (!TextUtils.isEmpty(rectBannerEnabled) && rectBannerEnabled.equals("1")) {
                adView = null;
                FrameLayout adContainer = (FrameLayout) findViewById(R.id.AdContainer);
                String rectBannerIdKey = AppPrefs.getInstance(this).getString("admob_rect_banner_id_for_detail");
                // If no admob rectangle id is stored, the code falls back to loadBannerAd, which
                // tries the adx id. Otherwise the AdView is built here with the admob id.
                if (AppUtils.isEmpty(rectBannerIdKey)) {
                    loadBannerAd();
                } else {
                    adView = new AdView(this);
                    adView.setAdUnitId(rectBannerIdKey);
                    adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                    // Removing the container's children first ensures it ends up holding only this
                    // AdView.
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                    adView.setAdListener(new BannerAdListener(this, adContainer));
                    adView.loadAd(new AdRequest.Builder().build());
                }
            } else {
                rectangleLayout.setVisibility(View.GONE);
            }
        }
        ((Button) findViewById(R.id.btn_next)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // At least one toggle must be on. With both off, the click only shows the toast
                // below and nothing navigates.
                if (lockSwitch.isChecked() || homeSwitch.isChecked()) {
                    // The toggle states are written onto the package before it goes into the
                    // intent. For example, lock on and home off give show_on_lock true and
                    // show_on_home false at the detail screen.
                    clockPackage.show_on_lock = lockSwitch.isChecked();
                    clockPackage.show_on_home = homeSwitch.isChecked();
                    Intent intent = new Intent(LockOptionScreen.this, ClockSetupDetailScreen.class);
                    intent.putExtra("clockPackage", clockPackage);
                    if (InterstitialAdManager.getInstance().hasAd()) {
                        // When an interstitial is ready, the manager's shown marker, last-shown
                        // time and click count are reset before showOrNavigate gets the intent.
                        // Otherwise the detail screen starts directly.
                        InterstitialAdManager.markAdShown();
                        InterstitialAdManager.lastAdShownTime = 0L;
                        InterstitialAdManager.clickCount = 0;
                        InterstitialAdManager.showOrNavigate(LockOptionScreen.this, intent, false);
                    } else {
                        LockOptionScreen.this.startActivity(intent);
                    }
                    return;
                }
                Toast.makeText(LockOptionScreen.this, "Please turn ON atleast one option (Lock Screen or Home Screen)", Toast.LENGTH_LONG).show();
            }
        });
        loadHighBanner("");
    }

    @Override
    public final void onDestroy() {
        // Clearing the static handle before the super call keeps it from pointing at a destroyed
        // activity.
        instance = null;
        super.onDestroy();
    }

    /**
     * Fallback rectangle banner driven by the adx_rect_banner_id_for_detail preference. When that
     * id is empty, it creates no AdView and returns, leaving the container as it was. Otherwise it
     * fills AdContainer the same way as the admob path, but with an inline listener that logs
     * analytics events.
     */
    public final void loadBannerAd() {
        FrameLayout adContainer = (FrameLayout) findViewById(R.id.AdContainer);
        String adxRectBannerIdKey = AppPrefs.getInstance(activity).getString("adx_rect_banner_id_for_detail");
        if (AppUtils.isEmpty(adxRectBannerIdKey)) {
            AppUtils.isEmpty(AppPrefs.getInstance(activity).getString("applovin_rect_banner_id"));
            return;
        }
        adView = new AdView(activity);
        adView.setAdUnitId(adxRectBannerIdKey);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                AnalyticsLogger.logAnalyticsEvent("Advertise", "main_banner", "AdmobClick");
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("BaseAdsActivity", "Banner Ads :::: High Ad FailToLoad");
                // A failure that arrives while the activity is finishing returns early and logs no
                // failure event.
                if (LockOptionScreen.this.isFinishing()) {
                    return;
                }
                // Exceptions from the analytics call are swallowed, so a logging error cannot
                // escape the ad callback.
                try {
                    AnalyticsLogger.logAnalyticsEvent("Advertise", "main_banner", "AdmobFailed");
                } catch (Exception e) {
                }
            }

            @Override
            public void onAdOpened() {
                AnalyticsLogger.logAnalyticsEvent("Advertise", "main_banner", "AdmobOpen");
            }

            @Override
            public void onAdLoaded() {
                Log.i("BaseAdsActivity", "Banner Ads :::: High Ad Loaded");
                AnalyticsLogger.logAnalyticsEvent("Advertise", "main_banner", "AdmobLoaded");
                try {
                    // The shimmer placeholder is hidden only after a successful load, and only
                    // while the activity is not finishing. A failed load leaves it visible.
                    View shimmerView = LockOptionScreen.this.findViewById(R.id.adContainerShimmer);
                    if (shimmerView != null && !LockOptionScreen.this.isFinishing()) {
                        shimmerView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }
        });
        // The request is sent only after the listener is attached, so every load outcome reaches
        // the callbacks above.
        adView.loadAd(new AdRequest.Builder().build());
    }
}
