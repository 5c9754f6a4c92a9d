package compat;

import android.view.WindowManager;

/**
 * Window parameters that exist from API 28.
 */
public final class WindowParamsHelper {
    private WindowParamsHelper() {
    }

    /**
     * Lets the full-screen window extend into the short-edge display cutout.
     */
    public static void applyApi28(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
