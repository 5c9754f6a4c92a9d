/*
 * Handles the home-screen toggle by swapping two preview images: when checked, the custom
 * wallpaper view is shown and the home wallpaper view is hidden, and when unchecked the two swap
 * back.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

public final class HomeToggleListener implements CompoundButton.OnCheckedChangeListener {

    private final ImageView homeWallpaperView;

    private final ImageView customWallpaperView;

    HomeToggleListener(ImageView homeWallpaperView, ImageView customWallpaperView) {
        this.homeWallpaperView = homeWallpaperView;
        this.customWallpaperView = customWallpaperView;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // GONE rather than INVISIBLE frees the hidden view's space, so after any change exactly
        // one of the two previews takes up the layout.
        if (checked) {
            homeWallpaperView.setVisibility(View.GONE);
            customWallpaperView.setVisibility(View.VISIBLE);
        } else {
            homeWallpaperView.setVisibility(View.VISIBLE);
            customWallpaperView.setVisibility(View.GONE);
        }
    }
}
