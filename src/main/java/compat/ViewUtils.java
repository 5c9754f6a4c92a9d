package compat;

import android.media.AudioManager;
import android.widget.VideoView;

/**
 * View settings that exist from API 26.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * The intro video plays muted, so it does not take audio focus from other apps.
     */
    public static void disableAudioFocus(VideoView videoView) {
        videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
    }
}
