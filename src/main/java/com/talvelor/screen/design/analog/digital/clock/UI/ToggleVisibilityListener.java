/*
 * Handles the lock-screen toggle by switching the preview between the package's cover wallpaper
 * and the system wallpaper. It keeps ten views handed over by the activity and sets each one's
 * visibility on every change, so the result never depends on the earlier state.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ToggleVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    private final ImageView coverWallpaperView;

    private final ImageView systemWallpaperView;

    private final LinearLayout headerLayoutView;

    private final RelativeLayout bottomShadowView;

    private final ImageView callIconView;

    private final ImageView cameraIconView;

    private final ImageView fingerprintIconView;

    private final ImageView lockIconView;

    private final TextView timeTextView;

    private final TextView dateTextView;

    /**
     * Argument order matters: cover, then system wallpaper, header, shadow, the four icons, time
     * and date. Swapping two arguments of the same type still compiles but toggles the wrong view.
     */
    ToggleVisibilityListener(ImageView coverWallpaperView, ImageView systemWallpaperView, LinearLayout headerLayoutView, RelativeLayout bottomShadowView, ImageView callIconView, ImageView cameraIconView, ImageView fingerprintIconView, ImageView lockIconView, TextView timeTextView, TextView dateTextView) {
        this.coverWallpaperView = coverWallpaperView;
        this.systemWallpaperView = systemWallpaperView;
        this.headerLayoutView = headerLayoutView;
        this.bottomShadowView = bottomShadowView;
        this.callIconView = callIconView;
        this.cameraIconView = cameraIconView;
        this.fingerprintIconView = fingerprintIconView;
        this.lockIconView = lockIconView;
        this.timeTextView = timeTextView;
        this.dateTextView = dateTextView;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // When checked, the cover wallpaper replaces the system one and the time and date text are
        // hidden.
        if (checked) {
            coverWallpaperView.setVisibility(View.VISIBLE);
            systemWallpaperView.setVisibility(View.GONE);

            // The header, the shadow and the four icons are set VISIBLE in both branches. Only the
            // two wallpapers and the time and date actually change.
            headerLayoutView.setVisibility(View.VISIBLE);
            bottomShadowView.setVisibility(View.VISIBLE);
            callIconView.setVisibility(View.VISIBLE);
            cameraIconView.setVisibility(View.VISIBLE);
            fingerprintIconView.setVisibility(View.VISIBLE);
            lockIconView.setVisibility(View.VISIBLE);
            timeTextView.setVisibility(View.GONE);
            dateTextView.setVisibility(View.GONE);
        } else {
            // When unchecked, the system wallpaper returns together with the time and date, which
            // gives the same view state the activity pairs with the full image.
            coverWallpaperView.setVisibility(View.GONE);
            systemWallpaperView.setVisibility(View.VISIBLE);

            headerLayoutView.setVisibility(View.VISIBLE);
            bottomShadowView.setVisibility(View.VISIBLE);
            callIconView.setVisibility(View.VISIBLE);
            cameraIconView.setVisibility(View.VISIBLE);
            fingerprintIconView.setVisibility(View.VISIBLE);
            lockIconView.setVisibility(View.VISIBLE);
            timeTextView.setVisibility(View.VISIBLE);
            dateTextView.setVisibility(View.VISIBLE);
        }
    }
}
