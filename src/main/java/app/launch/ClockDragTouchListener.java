/*
 * Lets the user drag the clock preview. On each move event that falls inside the clock's square
 * bounds, it sets the screen's clockPosX and clockPosY to the touch point and calls refreshPreview
 * to redraw.
 */
package app.launch;

import android.view.MotionEvent;
import android.view.View;

import com.talvelor.screen.design.analog.digital.clock.UI.ClockSetupDetailScreen;

public final class ClockDragTouchListener implements View.OnTouchListener {
    private final ClockSetupDetailScreen screen;

    public ClockDragTouchListener(ClockSetupDetailScreen clockSetupDetailScreen) {
        this.screen = clockSetupDetailScreen;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_MOVE is handled, and every path returns false, so the touch event is never
        // consumed here.
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            ClockSetupDetailScreen clockSetupDetailScreen = this.screen;
            // Bounds are the centre plus or minus half of clockSize, truncated to int, and every
            // test is strict. With clockPosX 300, clockPosY 500 and clockSize 200, x must lie
            // strictly between 200 and 400 and y strictly between 400 and 600, so a touch exactly
            // on an edge is ignored.
            float right = clockSetupDetailScreen.clockPosX + clockSetupDetailScreen.clockSize / 2;
            float centreY = clockSetupDetailScreen.clockPosY;
            int halfSize = clockSetupDetailScreen.clockSize / 2;
            float top = (int) (centreY - halfSize);
            float bottom = (int) (centreY + halfSize);
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            // Only drag when the touch lies inside the clock's current bounds
            if (x <= ((int) (clockSetupDetailScreen.clockPosX - (clockSetupDetailScreen.clockSize / 2)))) {
                return false;
            }
            if (x >= ((int) right)) {
                return false;
            }
            if (y <= top) {
                return false;
            }
            if (y >= bottom) {
                return false;
            }
            clockSetupDetailScreen.clockPosX = motionEvent.getX();
            clockSetupDetailScreen.clockPosY = motionEvent.getY();
            clockSetupDetailScreen.refreshPreview();
            return false;
        }
        return false;
    }
}
