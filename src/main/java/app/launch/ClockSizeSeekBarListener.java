/*
 * Ties the size seek bar to the clock preview. Every progress change, whether from the user or
 * from code, is stored as the screen's clockSize and the preview is redrawn; the tracking
 * callbacks do nothing.
 */
package app.launch;

import android.widget.SeekBar;

import com.talvelor.screen.design.analog.digital.clock.UI.ClockSetupDetailScreen;

public final class ClockSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final ClockSetupDetailScreen screen;

    public ClockSizeSeekBarListener(ClockSetupDetailScreen clockSetupDetailScreen) {
        this.screen = clockSetupDetailScreen;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ClockSetupDetailScreen clockSetupDetailScreen = this.screen;
        // The raw progress value becomes the size directly, so the seek bar's range sets the
        // allowed sizes. ClockDragTouchListener uses half of this value as its drag bounds.
        clockSetupDetailScreen.clockSize = progress;
        int percent = (progress * 100) / clockSetupDetailScreen.screenWidth;
        clockSetupDetailScreen.refreshPreview();
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
