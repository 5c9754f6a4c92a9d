/*
 * Click listener that starts the intro video on IntroScreen. Its behaviour matches
 * IntroStartListener.
 */
package app.launch;

import android.view.View;

import com.talvelor.screen.design.analog.digital.clock.UI.IntroScreen;

public final class IntroSkipListener implements View.OnClickListener {
    
    public final IntroScreen screen;

    public IntroSkipListener(IntroScreen screen) {
        this.screen = screen;
    }

    public void onClick(View view) {
        screen.playIntroVideo();
    }
}
