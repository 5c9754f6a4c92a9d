package window;

import android.view.WindowManager;

/**
 * Window helpers for API 28 and later.
 */
public final class WindowHelper {
    private WindowHelper() {
    }

    /**
     * Clears the default cutout letterboxing, so the window also covers the short-edge cutout
     * area (the preview then matches the full screen the wallpaper covers).
     */
    public static void extendIntoShortEdgeCutout(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
