/*
 * This activity previews one clock package over its full background image and lets the user drag,
 * resize or recenter the clock before applying it as a live wallpaper. onCreate reads the package
 * from the "clockPackage" extra, binds views and listeners, computes the starting layout in
 * loadClockSettings, and on a fresh launch starts a ClockAssetTask with a
 * ClockSetupDetailCallback. The OK button saves "_Preview" settings, then runs a deferred step
 * that either launches the system live wallpaper picker or asks whether to update. That step runs
 * at once, or after a battery optimization dialog when the app is not exempt. The static applied
 * flag links the OK button to the back button.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.bumptech.glide.Glide;
import com.talvelor.screen.design.analog.digital.clock.AppServices.LockScreenLiveWallpaperService;
import com.talvelor.screen.design.analog.digital.clock.CustomView.ThemeClockPreview;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.ClockPkg;
import com.talvelor.screen.design.analog.digital.clock.R;

import app.ads.dialog.BannerAdDialog;
import app.ads.dialog.CustomAlertDialog;
import app.launch.ClockDragTouchListener;
import app.launch.ClockSetupConfirmListener;
import app.launch.ClockSetupDetailCallback;
import app.launch.ClockSetupHideClickListener;
import app.launch.ClockSizeSeekBarListener;
import app.launch.DialogDismissListener;
import app.prefs.AppPrefs;
import prefs.ClockPrefs;
import utils.ClockAssetTask;
import window.WindowHelper;
import ads.interstitial.InterstitialAdManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;

public class ClockSetupDetailScreen extends RatePromptActivity implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance. It is reset only on a fresh launch and set by the
     * OK button; while it is true, back goes through the interstitial manager instead of just
     * finishing.
     */
    public static boolean applied = false;
    /**
     * White and yellow are saved as the clock's text colors.
     */
    public final int textColor1 = Color.WHITE;
    public final int textColor2 = Color.YELLOW;
    public ClockPrefs prefs;
    public ThemeClockPreview clockPreview;
    public ImageView backgroundImage;
    public ImageView okButton;
    public ImageView zoomButton;
    public ImageView centerButton;
    public AppCompatSeekBar zoomSeekBar;
    public BannerAdDialog hintDialog;
    public WeakReference<Activity> activityRef;
    /**
     * These starting values are always overwritten by loadClockSettings in onCreate.
     */
    public float clockPosX = 100;
    public float clockPosY = 100;
    /**
     * Size in pixels, also used as the seek bar progress; refreshPreview passes twice this value
     * as the preview radius.
     */
    public int clockSize;
    public boolean zoomVisible = false;
    /**
     * Taken from the package's getClockTypePosition and passed to applyPackage as well as saved.
     */
    public int clockPosition = 0;
    /**
     * Set only from the intent extra; loadClockSettings and refreshPreview call its getters, so
     * the screen expects that extra to be supplied.
     */
    public ClockPkg clockPkg = null;
    public int screenWidth, screenHeight;
    public LinearLayout seekBarLayout;
    public ImageView hideSeekBarButton, visibleButton;
    public ClockAssetTask assetTask;

    /**
     * Copies each entry listed directly in sourceLocation to a file of the same name in
     * destLocation. An IOException on one file is printed and the loop moves on to the next.
     * Afterwards it logs only whether the destination exists, not whether its contents match.
     */
    public static void copyFiles(File sourceLocation, File destLocation) {
        File[] files = sourceLocation.listFiles();
        Log.d("Files", "Size: " + files.length);
        FileChannel inputChannel;
        FileChannel outputChannel;

        for (int i = 0; i < files.length; i++) {
            File sourceFile = new File(files[i].getAbsolutePath());
            File destFile = new File(destLocation + "/" + files[i].getName());
            inputChannel = null;
            outputChannel = null;
            FileInputStream fileInputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                fileInputStream = new FileInputStream(sourceFile);
                fileOutputStream = new FileOutputStream(destFile);
                inputChannel = fileInputStream.getChannel();
                outputChannel = fileOutputStream.getChannel();
                // A single transferTo call from offset 0 for the whole source size copies the file
                // channel to channel.
                inputChannel.transferTo(0, inputChannel.size(), outputChannel);
            } catch (IOException iOException) {
                iOException.printStackTrace();
            } finally {
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                    if (inputChannel != null) {
                        inputChannel.close();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    if (outputChannel != null) {
                        outputChannel.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            boolean result = destFile.exists();

            Log.d("Files", "FileName:" + files[i].getName() + " result :: " + result);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * After an apply, the interstitial counters are zeroed before showOrNavigate is called with
     * this activity.
     */
    @Override
    public final void onBackPressed() {
        if (applied) {
            InterstitialAdManager.lastAdShownTime = 0;
            InterstitialAdManager.clickCount = 0;
            InterstitialAdManager.showOrNavigate(ClockSetupDetailScreen.this, null, true);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Hides the size bar and resets the zoom button tint before saving.
        if (id == R.id.iv_ok) {
            seekBarLayout.setVisibility(View.GONE);
            setZoomActive(false);

            // Adds 0.01 pixel, so each OK press moves the stored X slightly; for example 540 is
            // saved as 540.01.
            clockPosX = clockPosX + 0.01f;

            // Preview keys carry the "_Preview" suffix. The same values go under the plain keys
            // only in the branch below that launches the wallpaper picker.
            prefs.putClockPkg(clockPkg, "selected_clocks_Preview");
            prefs.putInt(textColor1, "textColor1_Preview");
            prefs.putInt(textColor2, "textColor2_Preview");
            prefs.putFloat("prefClockPosX_Preview", clockPosX);
            prefs.putFloat("prefClockPosY_Preview", clockPosY);
            prefs.putInt(clockSize, "prefSize_Preview");
            prefs.putInt(clockPosition, "textClockPosition_Preview");

            refreshPreview();
            applied = true;
            // This deferred step runs either directly or through the battery dialog listeners, so
            // the wallpaper decision happens after the battery prompt.
            DismissCallback callback = new DismissCallback() {
                @Override
                public void proceed() {
                    // True unless our live wallpaper service is already the active wallpaper
                    boolean wallpaperNotSet;
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(ClockSetupDetailScreen.this);
                    if (wallpaperManager != null) {
                        try {
                            if (wallpaperManager.getWallpaperInfo() != null) {
                                String serviceName = wallpaperManager.getWallpaperInfo().getServiceName();
                                String canonicalName = LockScreenLiveWallpaperService.class.getCanonicalName();
                                wallpaperNotSet = TextUtils.isEmpty(serviceName) || !serviceName.equalsIgnoreCase(canonicalName);
                            } else {
                                wallpaperNotSet = true;
                            }
                        } catch (Exception e) {
                            wallpaperNotSet = true;
                        }
                    } else {
                        wallpaperNotSet = true;
                    }

                    // The picker is launched only when no LockScreenLiveWallpaperService instance
                    // exists and the active wallpaper is not that service. Otherwise the user is
                    // asked whether to update the running wallpaper.
                    if (LockScreenLiveWallpaperService.instance == null && wallpaperNotSet) {
                        prefs.putClockPkg(clockPkg, "selected_clocks");
                        prefs.putInt(textColor1, "textColor1");
                        prefs.putInt(textColor2, "textColor2");
                        prefs.putFloat("prefClockPosX", clockPosX);
                        prefs.putFloat("prefClockPosY", clockPosY);
                        prefs.putInt(clockSize, "prefSize");
                        prefs.putInt(clockPosition, "textClockPosition");

                        // The wallpaper directory is prepared first, then filled from the clock
                        // asset directory that the asset task uses.
                        ClockAssetTask.prepareDir(ClockAssetTask.getWallpaperDir(ClockSetupDetailScreen.this));
                        copyFiles(ClockAssetTask.getClockAssetDir(ClockSetupDetailScreen.this), ClockAssetTask.getWallpaperDir(ClockSetupDetailScreen.this));

                        Intent intent;
                        // These are the platform's change-live-wallpaper action and component
                        // extra, preselecting this app's service. Request code 200 reaches
                        // onActivityResult, which only calls super.
                        intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                        intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(ClockSetupDetailScreen.this, LockScreenLiveWallpaperService.class));
                        ClockSetupDetailScreen.this.startActivityForResult(intent, 200);
                    } else {
                        // The dialog cannot be cancelled by touch or back. Cancel and the back
                        // icon only dismiss it, while apply goes to ClockSetupConfirmListener.
                        final Dialog updateDialog = new Dialog(ClockSetupDetailScreen.this);
                        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        updateDialog.setCancelable(false);
                        updateDialog.setContentView(R.layout.dialog_ask_update_clock_wallpaper);
                        ImageView imvBack = updateDialog.findViewById(R.id.imv_back);
                        TextView tvCancel = updateDialog.findViewById(R.id.tv_cancel);
                        TextView tvUpdate = updateDialog.findViewById(R.id.tv_apply);
                        tvCancel.setOnClickListener(new DialogDismissListener(updateDialog));
                        tvUpdate.setOnClickListener(new ClockSetupConfirmListener(ClockSetupDetailScreen.this, updateDialog));
                        imvBack.setOnClickListener(new DialogDismissListener(updateDialog));
                        updateDialog.show();
                    }
                }
            };

            // powerManager is not declared here and is fetched once on first use.
            if (powerManager == null)
                powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);

            // When the app is not exempt from battery optimization, the callback is kept in
            // pendingDismissListener and also handed to the Cancel button and cancel listener, and
            // a dialog is shown; otherwise the wallpaper step runs at once.
            if (!powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
                this.pendingDismissListener = callback;

                CustomAlertDialog batteryDialog = new CustomAlertDialog(ClockSetupDetailScreen.this);
                String string = this.getResources().getString(R.string.Battery_Optimization);

                View dialog = batteryDialog.dialogView;
                if (string != null) {
                    TextView tv_title = dialog.findViewById(R.id.tv_title);
                    tv_title.setText(string);
                    tv_title.setIncludeFontPadding(false);
                    dialog.findViewById(R.id.ll_title_view).setVisibility(View.VISIBLE);
                    dialog.findViewById(R.id.view_divide).setVisibility(View.VISIBLE);
                }

                string = this.getResources().getString(R.string.Battery_Optimization_Msg);
                if (string != null) {
                    TextView textView = dialog.findViewById(R.id.tv_alert_title);
                    textView.setText(string);
                }

                // The OK button gets this activity only, not the callback.
                BatteryOptimizeClickListener batteryOptimizeClickListener = new BatteryOptimizeClickListener(this);

                DismissClickListener dismissClickListener = new DismissClickListener(this, callback);

                string = this.getResources().getString(R.string.OK);
                if (string != null) {
                    batteryDialog.setButton(DialogInterface.BUTTON_POSITIVE, string, batteryOptimizeClickListener);
                }

                string = this.getResources().getString(R.string.Cancel);
                if (string != null) {
                    batteryDialog.setButton(DialogInterface.BUTTON_NEGATIVE, string, dismissClickListener);
                }

                batteryDialog.setOnCancelListener(new CancelListener(callback));
                batteryDialog.setView(null);

                batteryDialog.show();
            } else {
                callback.proceed();
            }
        } else if (id == R.id.ivCenter) {
            setZoomActive(false);
            loadClockSettings();
        } else if (id == R.id.ivZoom) {
            // The bar is shown first; when the toggle turns zoom off, setZoomActive hides it
            // again.
            seekBarLayout.setVisibility(View.VISIBLE);
            // The assignment flips zoomVisible and the test uses its new value.
            if (!(zoomVisible = !zoomVisible)) {
                setZoomActive(false);
            } else {
                setZoomActive(true);
            }
        }
    }

    /**
     * Tints the zoom button and shows or hides the size bar, keeping zoomVisible in step with what
     * is on screen.
     */
    public final void setZoomActive(boolean state) {
        if (state) {
            zoomButton.setColorFilter(getResources().getColor(R.color.appColor));
            seekBarLayout.setVisibility(View.VISIBLE);
        } else {
            zoomButton.setColorFilter(getResources().getColor(R.color.black));
            seekBarLayout.setVisibility(View.GONE);
        }
        zoomVisible = state;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRef = new WeakReference<>(this);

        try {
            // Short-edge cutout mode needs API 28; any failure here is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                WindowHelper.extendIntoShortEdgeCutout(layoutParams);
            }
        } catch (Exception e) {
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.clock_setup_detail_screen);

        // Lays the content out behind the status and navigation bars. Clearing the translucent
        // flags lets the transparent bar colors set next take effect.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.flags &= ~(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setAttributes(layoutParams);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);

        // applied keeps its value across recreation and is cleared only on a new launch.
        if (savedInstanceState == null) {
            applied = false;
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("clockPackage")) {
                this.clockPkg = (ClockPkg) extras.getSerializable("clockPackage");
            }
        }
        this.prefs = new ClockPrefs(this);

        // Pixel dimensions used as the base for default positions and for the package's percentage
        // values.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        seekBarLayout = this.findViewById(R.id.ll_seekbar_clock_change_size);
        hideSeekBarButton = findViewById(R.id.imv_ok_hide_seekbar);
        visibleButton = findViewById(R.id.ivVisible);

        clockPreview = findViewById(R.id.smartClockPreview);
        backgroundImage = findViewById(R.id.imv_background_digital_clock);

        okButton = findViewById(R.id.iv_ok);
        zoomButton = findViewById(R.id.ivZoom);
        centerButton = findViewById(R.id.ivCenter);

        zoomSeekBar = findViewById(R.id.seekBarZoom);

        // Must run after prefs and all views are bound, because it reads prefs and updates the
        // seek bar, visibility button and preview.
        loadClockSettings();

        zoomButton.setOnClickListener(this);
        centerButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        zoomSeekBar.setOnSeekBarChangeListener(new ClockSizeSeekBarListener(this));
        backgroundImage.setOnTouchListener(new ClockDragTouchListener(this));
        hideSeekBarButton.setOnClickListener(new ClockSetupHideClickListener(this));

        // Only a fresh launch prepares the asset directory and keeps the preview invisible while
        // the task runs. Any earlier task is flagged and cancelled before the new one starts.
        if (savedInstanceState == null) {
            ClockAssetTask.prepareDir(ClockAssetTask.getClockAssetDir(this));

            clockPreview.setVisibility(View.INVISIBLE);

            ClockSetupDetailCallback callback = new ClockSetupDetailCallback(this);

            try {
                if (assetTask != null && !assetTask.isCancelled()) {
                    assetTask.stopRequested = true;
                    assetTask.cancel(true);
                }
            } catch (Exception e) {
            }

            assetTask = new ClockAssetTask(ClockSetupDetailScreen.this, this.clockPkg, callback);
            // THREAD_POOL_EXECUTOR lets this task run in parallel instead of waiting behind other
            // AsyncTasks on the default serial executor.
            assetTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{});
        }

        // A recreated activity starts no task and redraws straight away from its current state.
        if (savedInstanceState != null) {
            refreshClockView();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Acts only while the hint is showing and the activity is not finishing. It then records
     * "clock_move_hint" as true with a synchronous commit, skipping the write if the flag is
     * already set.
     */
    public final void dismissMoveHint() {
        if (!isFinishing() && hintDialog != null && hintDialog.isShowing() && activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
            hintDialog.dismiss();
            hintDialog = null;
            AppPrefs appPrefs = AppPrefs.getInstance(this);
            if (!appPrefs.prefs.getBoolean("clock_move_hint", false)) {
                SharedPreferences.Editor edit = appPrefs.prefs.edit();
                edit.putBoolean("clock_move_hint", true);
                edit.commit();
            }
        }
    }

    /**
     * Position comes from the plain saved keys, or else the horizontal center and one 4.5th of the
     * height. A saved size of 0 means none was stored, so the size becomes 500 for type 0 and 600
     * otherwise. Package defaults, given as percentages of the screen, then override these values.
     * For example, with a 1080 px width and a default zoom of 50, the size becomes 540.
     */
    public final void loadClockSettings() {
        clockPosX = prefs.getFloat("prefClockPosX", screenWidth / 2.0f);
        clockPosY = prefs.getFloat("prefClockPosY", screenHeight / 4.5f);
        clockSize = prefs.sharedPreferences.getInt("prefSize", 0);

        if (clockSize == 0) {
            clockSize = 600;
            if (clockPkg.getClockType() == 0) {
                clockSize = 500;
            }
        }

        if (clockPkg.getDefault_zoom() > 10) {
            // This is integer arithmetic, so a zoom of 33 on 1080 gives 35640 / 100 = 356.
            clockSize = ((screenWidth * clockPkg.getDefault_zoom()) / 100);
        }

        if (clockPkg.getDefault_x_pos() > 0f) {
            clockPosX = ((screenWidth * clockPkg.getDefault_x_pos()) / 100);
        }

        if (clockPkg.getDefault_y_pos() > 0f) {
            clockPosY = ((screenHeight * clockPkg.getDefault_y_pos()) / 100);
        }

        zoomSeekBar.setProgress(clockSize);
        clockPosition = clockPkg.getClockTypePosition();

        // Type 0 shows the visibility button and removes the preview; type 1 shows the preview.
        // Other types leave visibility unchanged.
        if (clockPkg.getClockType() == 0) {
            visibleButton.setVisibility(View.VISIBLE);
            clockPreview.setVisibility(View.GONE);
        } else if (clockPkg.getClockType() == 1) {
            clockPreview.setVisibility(View.VISIBLE);
        }

        // The same 0.01 nudge as the OK button, so a centered 540 becomes 540.01.
        clockPosX = clockPosX + 0.01f;
        int i = (clockSize * 100) / screenWidth;
        refreshPreview();
    }

    /**
     * For type 1, the cached digit and colon images are cleared so applyPackage loads them again
     * for the current package and position. The preview is then placed with a radius of twice
     * clockSize, so 500 becomes 1000. The background is loaded with Glide, center-cropped, for
     * every type.
     */
    public final void refreshPreview() {
        if (clockPkg.getClockType() == 1) {
            ThemeClockPreview preview = clockPreview;
            preview.digit0Image = null;
            preview.digit1Image = null;
            preview.digit2Image = null;
            preview.digit3Image = null;
            preview.digit4Image = null;
            preview.digit5Image = null;
            preview.digit6Image = null;
            preview.digit7Image = null;
            preview.digit8Image = null;
            preview.digit9Image = null;
            preview.colonImage = null;
            preview.applyPackage(clockPosition, clockPkg);
            clockPreview.setCenterAndRadius(this.clockPosX, this.clockPosY, (int) (clockSize * 2.0f));
        }

        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(clockPkg.getFullImg()).into(backgroundImage);
    }

    /**
     * Does nothing once finishing. Exceptions and Errors from the redraw are swallowed, so a
     * failed load leaves the current views as they are.
     */
    public final void refreshClockView() {
        if (isFinishing()) {
            return;
        }
        try {
            refreshPreview();

            if (clockPkg.getClockType() == 1) {
                clockPreview.setVisibility(View.VISIBLE);
            } else if (clockPkg.getClockType() == 0) {
                // Type 0 hides the preview with INVISIBLE here, while loadClockSettings uses GONE.
                visibleButton.setVisibility(View.VISIBLE);
                clockPreview.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        } catch (Error e) {
        }
    }

}
