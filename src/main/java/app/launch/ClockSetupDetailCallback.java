/*
 * Reacts to a clock asset download for the setup screen. onStart shows a non-cancelable
 * BannerAdDialog stored in the screen's hintDialog, and each progress update is handed to
 * DownloadProgressRunnable, which edits that dialog.
 */
package app.launch;

import app.ads.dialog.BannerAdDialog;
import utils.ClockAssetTask;
import com.talvelor.screen.design.analog.digital.clock.UI.ClockSetupDetailScreen;

public final class ClockSetupDetailCallback implements ClockAssetTask.ClockSetupListener {
    public final ClockSetupDetailScreen screen;

    public ClockSetupDetailCallback(ClockSetupDetailScreen clockSetupDetailScreen) {
        this.screen = clockSetupDetailScreen;
    }

    @Override
    public void onStart() {
        // Skipped while the screen is finishing, which leaves hintDialog unchanged.
        if (!screen.isFinishing()) {
            screen.hintDialog = new BannerAdDialog(screen);
            screen.hintDialog.setCancelable(false);
            screen.hintDialog.show();
        }
    }

    // Called on the download thread; the label is written on the UI thread.
    @Override
    public void onProgress(String percent) {
        screen.runOnUiThread(new DownloadProgressRunnable(this, percent));
    }
}
