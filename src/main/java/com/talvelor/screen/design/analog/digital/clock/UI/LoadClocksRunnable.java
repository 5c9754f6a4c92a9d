/*
 * Runs off the UI thread to parse the cached home response JSON and sort its clock packages into
 * the screen's lists, then hands the rest of the work to the UI thread. The screen's antiqueList
 * and filteredList are filled here, and UpdateListRunnable then reads filteredList.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import com.google.gson.Gson;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.ClockPkg;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.ResponseInfo;

import java.util.List;

import app.prefs.AppPrefs;

public final class LoadClocksRunnable implements Runnable {

	public final NewThemeListingCategoryWiseScreen screen;

	public LoadClocksRunnable(NewThemeListingCategoryWiseScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		{
			AppPrefs appPrefs = AppPrefs.getInstance(screen);

			// Any exception here, from parsing or from a null field, is printed and skipped. The
			// lists keep what was added so far, and the UI update is still posted below.
			try {
				ResponseInfo responseInfo = new Gson().fromJson(screen.homeResponse, ResponseInfo.class);
				List<ClockPkg> list = responseInfo.getList();

				for (int i = 0; i < list.size(); i++) {
					ClockPkg clockPkg = list.get(i);
					// Only packages of type "Antique" are kept. Of those, only ones whose position
					// string equals the screen's categoryName also go into filteredList, which is
					// the list shown.
					if (clockPkg.getClockTypeStr().equals("Antique")) {
						screen.antiqueList.add(clockPkg);
						if (clockPkg.getClockTypePositionStr().equals(screen.categoryName)) {
							screen.filteredList.add(clockPkg);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (!(screen.isFinishing())) {
			screen.runOnUiThread(new UpdateListRunnable(this));
		}
	}
}
