/*
 * Runs after a theme is chosen. Unless the activity is finishing, it closes the progress HUD if it
 * is still showing, opens LockOptionScreen with the chosen ClockPkg under the extra key
 * clockPackage, and finishes ThemeSetSuccessfullyActivity.
 */
package app.launch;

import android.content.Intent;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.ClockPkg;
import com.talvelor.screen.design.analog.digital.clock.UI.LockOptionScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.ThemeSetSuccessfullyActivity;

import java.lang.ref.Reference;

public final class OpenLockOptionRunnable implements Runnable {
    private final ThemeSetSuccessfullyActivity activity;
    private final ClockPkg pkg;

    public OpenLockOptionRunnable(ThemeSetSuccessfullyActivity themeSetSuccessfullyActivity, ClockPkg pkg) {
        this.activity = themeSetSuccessfullyActivity;
        this.pkg = pkg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ThemeSetSuccessfullyActivity activity = this.activity;
        // Returning early means a screen that is already closing neither starts the next screen
        // nor touches the HUD.
        if (activity.isFinishing()) {
            return;
        }
        if (!activity.isFinishing()) {
            KProgressHUD progressHud = activity.progressHud;
            if (progressHud != null && progressHud.isShowing()) {
                Reference ref = activity.activityRef;
                // The HUD is dismissed, and progressHud cleared, only while activityRef still
                // points to an activity that is not finishing.
                if (ref != null && ref.get() != null && !activity.activityRef.get().isFinishing()) {
                    progressHud.dismiss();
                    activity.progressHud = null;
                }
            }
        }
        // The next screen is started even when the HUD step dismissed nothing. finish then removes
        // this screen, so going back does not return to it.
        Intent intent = new Intent(activity, LockOptionScreen.class);
        intent.putExtra("clockPackage", this.pkg);
        activity.startActivity(intent);
        activity.finish();
    }
}
