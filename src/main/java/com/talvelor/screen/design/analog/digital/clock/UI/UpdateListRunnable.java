/*
 * Runs on the UI thread after LoadClocksRunnable and builds the grid shown by
 * NewThemeListingCategoryWiseScreen. It hides the progress bar and sets a three-span grid layout.
 * When the network is up, ads are enabled and there are more than three items, it may create one
 * medium-rectangle AdView and insert it into filteredList at index 3. It then attaches a new
 * ClockPkgAdapter over that list.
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
import app.launch.GridSpanLookup;
import app.prefs.AppPrefs;

public final class UpdateListRunnable implements Runnable {
	public final LoadClocksRunnable runnable;

	public UpdateListRunnable(LoadClocksRunnable loadClocksRunnable) {

		this.runnable = loadClocksRunnable;
	}

	@Override
	public final void run() {
		// The activity may have started finishing while the background parse ran, so no views are
		// touched then.
		if (runnable.screen.isFinishing()) {
			return;
		}
		NewThemeListingCategoryWiseScreen screen = runnable.screen;
		screen.progressBar.setVisibility(View.GONE);

		// This is the screen's own list, not a copy, so the ad insertion below changes
		// filteredList itself.
		ArrayList<ClockPkg> clockPkgList = screen.filteredList;
		if (screen.recyclerView != null) {
			GridLayoutManager layoutManager = new GridLayoutManager(3);
			layoutManager.setSpanSizeLookup(new GridSpanLookup());
			screen.recyclerView.setLayoutManager(layoutManager);


            boolean isNetworkAvailable = AppUtils.isNetworkAvailable(screen);
            AppPrefs appPrefs = AppPrefs.getInstance(screen);
            if (isNetworkAvailable) {
				boolean isAdsEnabled = LockScreenSetupApplication.isAdsEnabled();
				// More than three items are needed so the ad at index 3 falls after the first full
				// row of three.
				if (isAdsEnabled && clockPkgList != null && clockPkgList.size() > 3) {
					AdView adView = null;
					AdView admobAdView = null;
					String admobActive = appPrefs.getString("admob_rectangle_banner_active_for_list");
					String isAdExch = appPrefs.getString("adx_rectangle_banner_active_for_list");

					if (!AppUtils.isEmpty(admobActive) && (admobActive.equals("1"))) {
						String admobUnitId = appPrefs.getString("admob_rectangle_banner_id");
						if (!AppUtils.isEmpty(admobUnitId)) {
							admobAdView = new AdView(screen);
							admobAdView.setAdUnitId(admobUnitId);
							admobAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
						}
					}

					// The ADX unit is used only when no AdMob view was made, so AdMob wins when
					// both flags are "1". Unlike the AdMob path, an empty ADX unit id does not
					// stop the view from being created.
					if (!AppUtils.isEmpty(isAdExch) && admobAdView == null) {
						if (isAdExch.equals("1")) {
							String adxUnitId = appPrefs.getString("adx_rectangle_banner_id");
							adView = new AdView(screen);
							adView.setAdUnitId(adxUnitId);
							adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
						}
					}

					if (admobAdView != null || adView != null) {
						// Insert the banner at position 3 unless an ad item is already there
						boolean addNativeAd = false;
						// get(3) always succeeds here because size is above 3. The null and isAds
						// checks stop a second ad from being placed where one already sits.
						try {
							ClockPkg clockPkg = clockPkgList.get(3);
							if (clockPkg == null) {
								addNativeAd = true;
							} else {
								if (!clockPkg.isAds) {
									addNativeAd = true;
								}
							}
						} catch (Exception ex) {
							// Any failure reading index 3 is treated as "no ad there yet", so the
							// ad is still inserted.
							addNativeAd = true;
						}
						if (addNativeAd) {
							ClockPkg clockPkg = new ClockPkg();
							clockPkg.adsType = 99;
							clockPkg.isAds = true;
                            if (admobAdView != null) {
                                clockPkg.nativeAd = admobAdView;
                            } else {
                                clockPkg.nativeAd = adView;
                            }
							// The item at index 3 and all later ones shift right by one. In a list
							// of 5, the ad becomes the fourth row and the list grows to 6.
							clockPkgList.add(3, clockPkg);

						}
					}
				}
			}
            // ClockPkgAdapter is an inner class, so it is created through the screen instance. A
            // new adapter is set on each run.
            NewThemeListingCategoryWiseScreen.ClockPkgAdapter clockPkgAdapter = screen.new ClockPkgAdapter(clockPkgList);
			screen.recyclerView.setAdapter(clockPkgAdapter);
		}
	}
}
