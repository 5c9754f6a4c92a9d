/*
 * Keeps an engine's lock flag in step with the keyguard. On screen on, screen off or user present
 * it asks KeyguardManager whether input is restricted, and only when that answer differs from
 * isDeviceLock does it store the new value, clear the engine's last hour and minute and redraw at
 * once. drawClock reads the flag to decide whether a home-only or lock-only clock is shown.
 */
package com.talvelor.screen.design.analog.digital.clock.AppServices;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ScreenStateReceiver extends BroadcastReceiver {
    public final LockScreenLiveWallpaperService.ClockEngine engine;

    public ScreenStateReceiver(LockScreenLiveWallpaperService.ClockEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (action.equals(Intent.ACTION_USER_PRESENT) || action.equals(Intent.ACTION_SCREEN_OFF) || action.equals(Intent.ACTION_SCREEN_ON)) {
            // True while the keyguard is showing, so screen off and screen on both usually report
            // locked until the user unlocks.
            if (keyguardManager.inKeyguardRestrictedInputMode()) {
                System.out.println("Screen off LOCKED isDeviceLock:: " + engine.isDeviceLock);
                if (!engine.isDeviceLock) {
                    engine.isDeviceLock = true;
                    System.out.println("Screen off LOCKED :: " + engine.isDeviceLock);
                    // Emptying these forces updateClock past its unchanged-minute check, so the
                    // visibility change appears immediately.
                    engine.lastHour = "";
                    engine.lastMinute = "";
                    engine.updateClock();
                }
            } else {
                System.out.println("Screen off UNLOCKED isDeviceLock:: " + engine.isDeviceLock);
                if (engine.isDeviceLock) {
                    engine.isDeviceLock = false;
                    System.out.println("Screen off UNLOCKED " + engine.isDeviceLock);
                    engine.lastHour = "";
                    engine.lastMinute = "";
                    engine.updateClock();
                }
            }
        }
    }
}
