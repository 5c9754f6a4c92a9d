/*
 * Parses the cached home response with Gson on a background thread and sorts its packages into the
 * lists of ThemeListingCategoryWiseScreen. It then posts ThemeListingUiUpdater to the UI thread
 * unless the screen is finishing. Only packages of type Antique are kept, and of those, the ones
 * whose position string equals the category name also go into categoryPackages.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import com.talvelor.screen.design.analog.digital.clock.PkgModel.ClockPkg;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.ResponseInfo;

import java.util.List;

import app.prefs.AppPrefs;

public final class ThemeListingLoader implements Runnable {
    public final ThemeListingCategoryWiseScreen screen;

    public ThemeListingLoader(ThemeListingCategoryWiseScreen activity) {
        this.screen = activity;
    }

    @Override
    public final void run() {
        AppPrefs prefs = AppPrefs.getInstance(screen);
        // A parse or lookup failure is printed and swallowed, so the updater is still posted with
        // whatever was added before the failure.
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            ResponseInfo response =
                    gson.fromJson(screen.homeResponse,
                            ResponseInfo.class);
            List<ClockPkg> packages = response.getList();
            for (int i = 0; i < packages.size(); i++) {
                ClockPkg clockPkg = packages.get(i);
                if (clockPkg.getClockTypeStr().equals("Antique")) {
                    screen.allPackages.add(clockPkg);
                    if (clockPkg.getClockTypePositionStr().equals(screen.categoryName)) {
                        screen.categoryPackages.add(clockPkg);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (screen.isFinishing()) {
            return;
        }
        screen.runOnUiThread(new ThemeListingUiUpdater(this));
    }
}
