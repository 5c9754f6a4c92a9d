/*
 * Applies one download progress string to the setup screen's hint dialog on the UI thread;
 * ClockSetupDetailCallback.onProgress posts it. It writes the text into tvPercentage and, on
 * completion, switches the dialog to its finished state.
 */
package app.launch;

import android.view.View;
import android.widget.TextView;

import app.ads.dialog.BannerAdDialog;
import com.talvelor.screen.design.analog.digital.clock.R;
import com.talvelor.screen.design.analog.digital.clock.UI.ClockSetupDetailScreen;

public final class DownloadProgressRunnable implements Runnable {
    private final ClockSetupDetailCallback callback;
    private final String percentText;

    public DownloadProgressRunnable(ClockSetupDetailCallback clockSetupDetailCallback, String percentText) {
        this.callback = clockSetupDetailCallback;
        this.percentText = percentText;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ClockSetupDetailCallback callback = this.callback;
        ClockSetupDetailScreen screen = callback.screen;
        // Nothing is updated when no dialog is stored, for example when onStart skipped creating
        // it, or when the screen is closing.
        if (screen.hintDialog != null && !screen.isFinishing()) {
            BannerAdDialog dialog = callback.screen.hintDialog;
            TextView percentView = dialog.findViewById(R.id.tvPercentage);
            percentView.setText(percentText);
            // isRetryMode is reset on every update and set only when the text is exactly "100%". At
            // that point the percentage and progress views hide and the done view appears.
            dialog.isRetryMode = false;
            // This is an exact string match: "99%" or "100 %" leave the progress views showing.
            // Only "100%" hides them, sets the download-complete message and makes okButton
            // visible.
            if (percentText.equals("100%")) {
                dialog.isRetryMode = true;
                percentView.setVisibility(View.GONE);
                dialog.progressBar.setVisibility(View.GONE);
                dialog.messageLabel.setText(R.string.download_complete);
                dialog.okButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
