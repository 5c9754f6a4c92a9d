/*
 * Starts the app's service only while the home screen instance exists and is not finishing,
 * logging the rating prompt's pending-resume flag first; the service is started with the
 * application object as context rather than the activity.
 */
package app.launch;

import android.app.Activity;
import android.util.Log;

import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.RatePromptActivity;

import utils.AppUtils;

public final class ServiceStartTask implements Runnable {
	@Override
	public void run() {
		Activity active = HomeScreen.instance;
		if (active != null && !active.isFinishing()) {
			Log.i("onActivityResult", "requestCode: ServiceCall");
			boolean pendingResume = RatePromptActivity.pendingResume;
			Log.i("onActivityResult", "requestCode: NEED_TO_START_SERVICE : " + pendingResume);
			AppUtils.startService(LockScreenSetupApplication.instance);
		}
	}
}
