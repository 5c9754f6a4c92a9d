/*
 * Handles the confirm tap on the clock setup dialog. It writes the chosen clock package, both text
 * colours, position, size and clock position from ClockSetupDetailScreen into AppPrefs. It then
 * prepares the wallpaper directory, copies the clock asset files into it, sends ACTION_WALL_CHANGE
 * as a local broadcast and shows a success toast. After dismissing the dialog, it either opens
 * ThemeSetSuccessfullyActivity (through an interstitial when one is loaded) or hands over to the
 * screen's rating prompt. Every value comes from the screen's fields, so those must be set before
 * the tap.
 */
package app.launch;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.R;
import com.talvelor.screen.design.analog.digital.clock.UI.ClockSetupDetailScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.RatePromptActivity;
import com.talvelor.screen.design.analog.digital.clock.UI.ThemeSetSuccessfullyActivity;

import ads.interstitial.InterstitialAdManager;
import app.prefs.AppPrefs;
import utils.AppUtils;
import utils.ClockAssetTask;

public final class ClockSetupConfirmListener implements View.OnClickListener {
    public final Dialog dialog;

    public ClockSetupConfirmListener(ClockSetupDetailScreen screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (this.screen.clockPkg.getClockType() == 0) {
            LockScreenSetupApplication application = LockScreenSetupApplication.instance;
        } else if (this.screen.clockPkg.getClockType() == 1) {
            LockScreenSetupApplication application = LockScreenSetupApplication.instance;
        } else if (this.screen.clockPkg.getClockType() == 2) {
            LockScreenSetupApplication application = LockScreenSetupApplication.instance;
        }
        // putClockPkg and putInt take the value first and the key second, while putFloat takes the
        // key first.
        this.screen.prefs.putClockPkg(this.screen.clockPkg, "selected_clocks");
        this.screen.prefs.putInt(this.screen.textColor1, "textColor1");
        this.screen.prefs.putInt(this.screen.textColor2, "textColor2");
        this.screen.prefs.putFloat("prefClockPosX", this.screen.clockPosX);
        this.screen.prefs.putFloat("prefClockPosY", this.screen.clockPosY);
        this.screen.prefs.putInt(this.screen.clockSize, "prefSize");
        this.screen.prefs.putInt(this.screen.clockPosition, "textClockPosition");

        // The wallpaper directory is prepared before copyFiles writes into it, and this order must
        // be kept.
        ClockAssetTask.prepareDir(ClockAssetTask.getWallpaperDir(this.screen));

        ClockSetupDetailScreen.copyFiles(ClockAssetTask.getClockAssetDir(this.screen), ClockAssetTask.getWallpaperDir(this.screen));
        // The broadcast goes out only after the preferences are written and the files are copied.
        Intent intent = new Intent("ACTION_WALL_CHANGE");
        LocalBroadcastManager.getInstance(this.screen).sendBroadcast(intent);
        Toast.makeText(this.screen, this.screen.getString(R.string.Wallpaper_set_successfully), Toast.LENGTH_SHORT).show();

        AppUtils.onWallpaperApplied(screen);

        // The dialog is dismissed before any activity is started or the rating prompt is shown.
        this.dialog.dismiss();

        // When the rate prompt is skipped or the user already rated, open ThemeSetSuccessfullyActivity directly.
        if (RatePromptActivity.ratingChecked || !TextUtils.isEmpty(AppPrefs.getInstance(screen).getString("already_rated"))) {
            Intent successIntent = new Intent(this.screen, ThemeSetSuccessfullyActivity.class);
            successIntent.putExtra("clockPackage", this.screen.clockPkg);
            // With an ad available, showOrNavigate handles showing the success screen. Without
            // one, it is started here and the setup screen finishes.
            if (InterstitialAdManager.getInstance().hasAd()) {
                InterstitialAdManager.markAdShown();
                // The ad timer and counter are zeroed before showOrNavigate.
                InterstitialAdManager.lastAdShownTime = 0L;
                InterstitialAdManager.clickCount = 0;
                InterstitialAdManager.showOrNavigate(this.screen, successIntent, true);
            } else {
                this.screen.startActivity(successIntent);
                this.screen.finish();
            }
        } else {
            // In this branch no success screen is opened here, and checkRatingPrompt on the screen
            // takes over.
            this.screen.checkRatingPrompt();
        }
    }

    /**
     * Gives the saved values and serves as the Context for prefs, the toast, the broadcast and
     * navigation.
     */
    public final ClockSetupDetailScreen screen;

}
