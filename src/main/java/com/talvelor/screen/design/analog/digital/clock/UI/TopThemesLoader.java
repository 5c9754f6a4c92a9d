/*
 * Runs the work on whatever thread calls run. It reads the cached catalog JSON saved as
 * "home_response", parses it with Gson into ResponseInfo and collects matching packages. Only the
 * view changes are posted to the activity's UI thread. It relies on the activity's clockPackage,
 * three theme images and topThreeLayout.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.ClockPkg;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

import app.launch.FirstThemeClickListener;
import app.launch.SecondThemeClickListener;
import app.launch.ThirdThemeClickListener;
import app.prefs.AppPrefs;

/**
 * Picks the first three "Antique" themes of the cached catalog other than the one just set, then
 * shows their covers on the success screen. Fewer than three leaves the row hidden.
 */
public final class TopThemesLoader implements Runnable {
    private final ThemeSetSuccessfullyActivity activity;

    public TopThemesLoader(ThemeSetSuccessfullyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final ArrayList<ClockPkg> themes = new ArrayList<>();
        try {
            String homeResponse = AppPrefs.getInstance(activity).getString("home_response");
            // Any parse failure or missing list throws into the catch below, leaving themes empty
            // so the row stays hidden.
            List<ClockPkg> list = new Gson().fromJson(homeResponse, ResponseInfo.class).getList();
            // Without a current package, currentImg is null; equals(null) is then false, so no
            // theme is excluded.
            String currentImg = activity.clockPackage == null ? null : activity.clockPackage.getFullImg();
            // Stops at three matches; with "Antique" matches at indexes 1, 4, 7 and 9, only 1, 4
            // and 7 are kept.
            for (int i = 0; i < list.size() && themes.size() < 3; i++) {
                ClockPkg pkg = list.get(i);
                // The theme just set is recognised by its full-image value, so a different package
                // sharing that image is also skipped.
                if ("Antique".equals(pkg.getClockTypeStr()) && !pkg.getFullImg().equals(currentImg)) {
                    themes.add(pkg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Skips posting work to an activity that is already closing.
        if (themes.size() < 3 || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again because the activity may start finishing between posting and
                // running.
                if (activity.isFinishing()) {
                    return;
                }
                Glide.with(activity).load(themes.get(0).getCoverImg()).into(activity.themeImage1);
                Glide.with(activity).load(themes.get(1).getCoverImg()).into(activity.themeImage2);
                Glide.with(activity).load(themes.get(2).getCoverImg()).into(activity.themeImage3);
                // Each of the three listeners receives the same three-item list together with the
                // activity.
                activity.themeImage1.setOnClickListener(new FirstThemeClickListener(activity, themes));
                activity.themeImage2.setOnClickListener(new SecondThemeClickListener(activity, themes));
                activity.themeImage3.setOnClickListener(new ThirdThemeClickListener(activity, themes));
                // The row becomes visible only after all three covers and click listeners are set.
                activity.topThreeLayout.setVisibility(View.VISIBLE);
            }
        });
    }
}
