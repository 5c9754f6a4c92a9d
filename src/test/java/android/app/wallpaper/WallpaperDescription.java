package android.app.wallpaper;

/**
 * Host fix: Robolectric 4.18.1's wallpaper shadow names this newer-Android class, which the SDK 35
 * android-all jar lacks; without it WallpaperManager.getInstance(..) fails under test.
 */
public final class WallpaperDescription {
}
