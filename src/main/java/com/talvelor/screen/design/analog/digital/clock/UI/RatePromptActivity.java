/*
 * Base activity that decides when to ask for a rating and resumes work after settings screens
 * return. A wallpaper chooser result with code 200 triggers checkRatingPrompt and marks a pending
 * resume; so does a cancelled chooser while the live wallpaper service is running. onResume then
 * posts a ServiceStartTask after 500 ms if the home screen is alive. Request code 103 comes back
 * from the battery-optimization screens and fires pendingDismissListener once. The rating state is
 * kept in static flags, so it is shared by all instances and lasts across activity recreation
 * within the process.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import app.launch.ReviewFlowListener;
import app.launch.ServiceStartTask;
import com.talvelor.screen.design.analog.digital.clock.AppServices.LockScreenLiveWallpaperService;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.R;
import base.BaseActivity;
import app.prefs.AppPrefs;
import utils.AppUtils;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class RatePromptActivity extends BaseActivity {

    /**
     * Set by whoever opens the battery-optimization dialog. It is cleared once its proceed() has
     * fired, so the callback fires at most once per request.
     */
    public DismissCallback pendingDismissListener;
    /**
     * Read only for logging in the 103 branch of onActivityResult, so it needs to be assigned
     * before that result arrives.
     */
    public PowerManager powerManager;

    /**
     * Makes checkRatingPrompt read preferences at most once, until an onCreate without saved state
     * clears the flag.
     */
    public static boolean ratingChecked = false;
    /**
     * Records that the live wallpaper was found active after the chooser returned; onCreate uses
     * it to run the rating check again after recreation.
     */
    public static boolean wallpaperSet = false;
    /**
     * Set when the wallpaper took effect and consumed by the next onResume that finds the handler
     * present.
     */
    public static boolean pendingResume =false;
    /**
     * Set by BatteryOptimizeClickListener when the vendor screen attempt threw; in that case
     * onActivityResult resets it instead of firing the pending callback.
     */
    public static boolean batteryOptimizeFailed =false;

    /**
     * Starts the Play in-app review flow, and ReviewFlowListener with mode 0 handles the result.
     * Any exception or error while starting the flow is swallowed.
     */
    public final void requestReview() {
        try {
            if (isFinishing()) {
                return;
            }
            AppPrefs aPrefs = AppPrefs.getInstance(this);
            Context ctx = this.getApplicationContext() != null ? this.getApplicationContext() : this;

            ReviewManager reviewManager = ReviewManagerFactory.create(ctx);

            reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(this, reviewManager,aPrefs,0));


        } catch (Exception | Error e) {
        }
    }

    /**
     * Configures the custom rating dialog with a 4.0 threshold and this package's Play Store URL.
     * The rated callback stores already_rated and then requests the Play review flow, while the
     * later callback only stores it.
     */
    public final void showRatingDialog() {

        if (isFinishing()) {
            return;
        }

        try {
            AppPrefs prefs = AppPrefs.getInstance(this);

            RatingDialog.Builder builder = new RatingDialog.Builder(this);
            builder.mode = 1;
            builder.threshold = 4.0F;
            builder.accentColor = R.color.bg_color;
            builder.laterText = "Maybe Later";
            builder.feedbackTitle = "Submit Feedback";
            builder.feedbackHint = "Tell us where we can improve";
            builder.submitText = "Submit";
            builder.cancelText = "Cancel";
            builder.playStoreUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
            builder.laterCallback = new RateLaterListener(prefs);
            builder.ratedCallback = () -> {
                prefs.putString("already_rated", "1");
                requestReview();
            };

            RatingDialog ratingDialog = new RatingDialog(this, builder);

            ratingDialog.show();
        } catch (Exception | Error e) {
        }
    }

    /**
     * Dispatches on request code: 200 is the wallpaper chooser and 103 the battery-optimization
     * screens. Other codes are only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("onActivityResult" , "resultCode:"+resultCode+" requestCode:"+requestCode);
        if (requestCode == 200) {
            Log.i("onActivityResult" , "requestCode: " + requestCode);
            if (resultCode == Activity.RESULT_OK) {
                Log.i("onActivityResult" , "requestCode: OK");
                wallpaperSet = true;
                checkRatingPrompt();
                pendingResume = true;
            } else if (resultCode == Activity.RESULT_CANCELED) {
                try {
                    Log.i("onActivityResult" , "requestCode: CANCELED");
                    wallpaperSet = false;
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                    if (wallpaperManager != null) {
                        try {
                            WallpaperInfo info = wallpaperManager.getWallpaperInfo();
                            if (info != null) {
                                String strWallpaperName = wallpaperManager.getWallpaperInfo().getServiceName();
                                String strServName = LockScreenLiveWallpaperService.class.getCanonicalName();
                                if (!TextUtils.isEmpty(strWallpaperName) && strWallpaperName.equalsIgnoreCase(strServName)) {
                                    wallpaperSet = true;
                                    Log.i("onActivityResult" , "requestCode: CANCELED But Set");
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    // A running service instance also counts as set. Only this path, not the name
                    // match alone, runs the rating check and marks the pending resume.
                    if (LockScreenLiveWallpaperService.instance != null) {
                        wallpaperSet = true;
                        checkRatingPrompt();
                        pendingResume = true;
                        Log.i("onActivityResult" , "requestCode: CANCELED But Set1");
                    }
                } catch (Exception e) {
                    Log.i("onActivityResult" , "requestCode: CANCELED Exception");
                }
            }
        } else if (requestCode == 103) {
            // 103 is the battery optimization settings request
            if (requestCode ==  103) {
                Log.i("BATTERY_OPTIMIZE" ,"BATTERY_OPTIMIZE :: Ex: " + batteryOptimizeFailed);
                // Proceeds only when a callback is waiting and the vendor attempt did not throw,
                // then clears the callback so it fires at most once. Otherwise the failure flag is
                // reset for the next attempt.
                if(pendingDismissListener != null && !batteryOptimizeFailed){
                    Log.i("BATTERY_OPTIMIZE" ,"BATTERY_OPTIMIZE :: " + powerManager.isIgnoringBatteryOptimizations(getPackageName()));
                    pendingDismissListener.proceed();
                    pendingDismissListener = null;
                }else {
                    batteryOptimizeFailed = false;
                    Log.i("BATTERY_OPTIMIZE" ,"BATTERY_OPTIMIZE :: Ex Reset: " + batteryOptimizeFailed);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation, if the wallpaper had been set or the service is running, the rating check
        // runs again and wallpaperSet is cleared. ratingChecked still prevents a second prompt in
        // the same cycle.
        if (savedInstanceState != null) {
            Log.i("onActivityResult" , "requestCode: From onCreate");
            Log.i("onActivityResult" , "requestCode: IS_CLOCK_WALLPAPER_SET : " + wallpaperSet);
            if (wallpaperSet || LockScreenLiveWallpaperService.instance != null) {
                wallpaperSet = false;
                checkRatingPrompt();
            }
        } else {
            // A fresh start clears every static flag, which lets the rating check run once more.
            Log.i("onActivityResult" , "requestCode: savedInstanceState NULL");
            ratingChecked = false;
            wallpaperSet = false;
            pendingResume = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("onActivityResult" , "requestCode: OnPause");
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.i("onActivityResult" , "requestCode: OnResume");
        if(LockScreenSetupApplication.handler != null){
            // The flag is consumed before the home screen check, so at most one ServiceStartTask
            // is posted per wallpaper result. Nothing is posted if the home screen is gone or
            // finishing.
            if(pendingResume){
                pendingResume = false;
                if(HomeScreen.instance != null && !HomeScreen.instance.isFinishing()){
                    LockScreenSetupApplication.handler.postDelayed(new ServiceStartTask(), 500);
                }
            }
        }
    }

    /**
     * Continues the step that waited on the battery-optimization dialog or settings screen.
     */
    public interface DismissCallback {
        void proceed();
    }


    /**
     * Shows either the Play review or the custom rating dialog, at most once per ratingChecked
     * cycle, and only while already_rated is empty.
     */
    public final void checkRatingPrompt() {
        if(ratingChecked){
            return;
        }

        if (isFinishing()) {
            return;
        }

        try {
            AppPrefs prefs = AppPrefs.getInstance(this);
            String rating = prefs.getString("already_rated");
            if (TextUtils.isEmpty(rating)) {

                String showInAppReview = prefs.getString("show_in_app_review");
                // The flag is set before prompting, so a later call in the same cycle cannot open
                // a second prompt.
                ratingChecked = true;
                // A value of exactly 1 chooses the Play review; a missing or any other value falls
                // back to the custom dialog.
                if (!AppUtils.isEmpty(showInAppReview) && showInAppReview.equals("1")) {
                    requestReview();
                } else {
                    showRatingDialog();
                }
            }
        } catch (Exception | Error e) {
        }
    }
}
