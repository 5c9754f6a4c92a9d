/*
 * Handles the splash screen's close and retry choices; retry launches a new SplashScreen before
 * finishing the current one, restarting the whole splash sequence.
 */
package app.launch;

import android.content.Intent;

import com.talvelor.screen.design.analog.digital.clock.UI.SplashScreen;

import utils.AppUtils;

public final class SplashNavCallback implements AppUtils.SplashNavigation {
	public final SplashScreen screen;

	public SplashNavCallback(SplashScreen screen) { this.screen = screen; }

	@Override
	public void onClose() {
		screen.finish();
	}

	@Override
	public void onRetry() {
		screen.startActivity(new Intent(screen, SplashScreen.class));
		screen.finish();
	}
}
