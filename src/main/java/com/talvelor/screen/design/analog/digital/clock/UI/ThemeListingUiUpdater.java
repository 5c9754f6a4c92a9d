/*
 * Runs on the UI thread after ThemeListingLoader and binds the category list to the RecyclerView
 * in a one-column grid. When ads are on in both AppUtils and the application, and the list has
 * more than three items, it builds a medium-rectangle banner from the preference flags and inserts
 * it as the fourth row. The insert goes into the screen's own categoryPackages list, which the
 * adapter then shows.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.ClockPkg;

import java.util.ArrayList;

import utils.AppUtils;
import app.launch.NoOpSpanSizeLookup;
import app.prefs.AppPrefs;

public final class ThemeListingUiUpdater implements Runnable {
    public final ThemeListingLoader loader;

    public ThemeListingUiUpdater(ThemeListingLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        ThemeListingCategoryWiseScreen screen = this.loader.screen;
        // The activity may have finished while the parsing ran.
        if (screen.isFinishing()) {
            return;
        }
        screen.progressBar.setVisibility(View.GONE);
        ArrayList<ClockPkg> packageList = screen.categoryPackages;
        if (screen.recyclerView != null) {
            // One span means one item per row.
            GridLayoutManager layoutManager = new GridLayoutManager(1);
            layoutManager.setSpanSizeLookup(new NoOpSpanSizeLookup());
            screen.recyclerView.setLayoutManager(layoutManager);
            boolean isAdEnabled = AppUtils.isAdsEnabled(screen);
            AppPrefs appPrefs = AppPrefs.getInstance(screen);
            if (isAdEnabled && LockScreenSetupApplication.isAdsEnabled()) {
                // A list of three items or fewer gets no banner.
                if (packageList != null && packageList.size() > 3) {
                    String isAdmobString = appPrefs.getString("admob_rectangle_banner_active_for_list");
                    String isDfpString = appPrefs.getString("adx_rectangle_banner_active_for_list");
                    AdView admobAdView = null;
                    // The first banner is built only when its flag is "1" and its unit id is
                    // non-empty.
                    if (!AppUtils.isEmpty(isAdmobString)) {
                        if (isAdmobString.equals("1")) {
                            String bannerUnit = appPrefs.getString("admob_rectangle_banner_id");
                            if (!AppUtils.isEmpty(bannerUnit)) {
                                admobAdView = new AdView(screen);
                                admobAdView.setAdUnitId(bannerUnit);
                                admobAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                            }
                        }
                    }
                    AdView dfpAdView = null;
                    // The second flag is read only when no first banner was built, and its unit id
                    // is not checked for emptiness.
                    if (!AppUtils.isEmpty(isDfpString) &&
                            admobAdView == null) {
                        if (isDfpString.equals("1")) {
                            String bannerUnit = appPrefs.getString("adx_rectangle_banner_id");
                            dfpAdView = new AdView(screen);
                            dfpAdView.setAdUnitId(bannerUnit);
                            dfpAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                        }
                    }
                    if (dfpAdView != null || admobAdView != null) {
                        // Put the banner at the fourth position unless an ad is already there
                        boolean samePosition = false;
                        try {
                            // A size above three makes index 3 valid.
                            ClockPkg item = packageList.get(3);
                            if (item != null && item.isAds) {
                                samePosition = true;
                            }
                        } catch (Exception e) {
                        }
                        if (!samePosition) {
                            ClockPkg adItem = new ClockPkg();
                            adItem.adsType = 99;
                            adItem.isAds = true;
                            if (admobAdView != null) {
                                adItem.nativeAd = admobAdView;
                            } else {
                                adItem.nativeAd = dfpAdView;
                            }
                            // For example, five items become six, with the banner at index 3 as
                            // the fourth row; the adapter sees isAds and uses view type 99 for it.
                            packageList.add(3, adItem);
                        }
                    }
                }
            }
            // Created through the screen instance because ClockPkgAdapter is an inner class of the
            // activity.
            ThemeListingCategoryWiseScreen.ClockPkgAdapter adapter =
                    screen.new ClockPkgAdapter(packageList);
            screen.recyclerView.setAdapter(adapter);
        }
    }
}
