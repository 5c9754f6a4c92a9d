/*
 * Handles the positive button of a battery-optimization prompt by opening a settings screen with
 * request code 103, so that RatePromptActivity.onActivityResult can resume the waiting step. When
 * the manufacturer is reported as xiaomi, it first tries the vendor power-keeper screen. If that
 * screen cannot be resolved or the attempt throws, it falls back to the standard
 * ignore-battery-optimizations request.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.talvelor.screen.design.analog.digital.clock.R;

import java.util.Locale;

public final class BatteryOptimizeClickListener implements DialogInterface.OnClickListener {

    private final RatePromptActivity baseAct;

    public BatteryOptimizeClickListener(RatePromptActivity activity) {
        this.baseAct = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        boolean batteryOptimizeSuccess = false;
        // The flag is reset on each click so that a failure from an earlier attempt does not block
        // the pending callback in onActivityResult.
        RatePromptActivity.batteryOptimizeFailed = false;
        if ("xiaomi".equals(Build.MANUFACTURER.toLowerCase(Locale.ROOT))) {
            try {
                Intent powerIntent = new Intent();
                powerIntent.setComponent(new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"));
                powerIntent.putExtra("package_name", baseAct.getPackageName());
                powerIntent.putExtra("package_label", baseAct.getResources().getText(R.string.app_name));
                // The vendor screen is launched only when an activity resolves the explicit
                // component. Otherwise batteryOptimizeSuccess stays false and the generic request
                // below runs.
                if (powerIntent.resolveActivity(baseAct.getPackageManager()) != null) {
                    baseAct.startActivityForResult(powerIntent, 103);
                    try {
                        Toast.makeText(baseAct, "Select First Option 'No Restrictions'", Toast.LENGTH_LONG).show();
                    } catch (Exception | Error e) {
                    }
                    RatePromptActivity.batteryOptimizeFailed = false;
                    batteryOptimizeSuccess = true;
                }
            } catch (Exception e) {
                // The failure is recorded for onActivityResult, which then resets the flag instead
                // of firing the pending callback, while the generic request below still runs.
                RatePromptActivity.batteryOptimizeFailed = true;
                e.printStackTrace();
            }
        }

        if (!batteryOptimizeSuccess) {
            Intent exemptionIntent = new Intent();
            exemptionIntent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            exemptionIntent.setData(Uri.parse("package:" + baseAct.getPackageName()));
            baseAct.startActivityForResult(exemptionIntent, 103);
        }
    }
}
