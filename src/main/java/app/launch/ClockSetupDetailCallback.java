package app.launch;

import utils.ClockAssetTask;
import com.talvelor.screen.design.analog.digital.clock.UI.ClockSetupDetailScreen;

/**
 * Holds the setup screen so that DownloadProgressRunnable can reach its download dialog.
 */
public final class ClockSetupDetailCallback implements ClockAssetTask.ClockSetupListener {
    public final ClockSetupDetailScreen screen;

    public ClockSetupDetailCallback(ClockSetupDetailScreen clockSetupDetailScreen) {
        this.screen = clockSetupDetailScreen;
    }
}
