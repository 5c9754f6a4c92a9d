/*
 * Click handler that closes the clock-size controls on the setup screen: it hides seekBarLayout
 * and switches zoom mode off through setZoomActive(false).
 */
package app.launch;

import android.view.View;

import com.talvelor.screen.design.analog.digital.clock.UI.ClockSetupDetailScreen;

public final class ClockSetupHideClickListener implements View.OnClickListener {
    private final ClockSetupDetailScreen screen;

    public ClockSetupHideClickListener(ClockSetupDetailScreen clockSetupDetailScreen) {
        this.screen = clockSetupDetailScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClockSetupDetailScreen clockSetupDetailScreen = this.screen;
        clockSetupDetailScreen.seekBarLayout.setVisibility(View.GONE);
        clockSetupDetailScreen.setZoomActive(false);
    }
}
