/*
 * Links the HomeScreen tab layout to the given ViewPager. It does nothing if the screen is
 * finishing, if the pager is null, or if tabLayout or savedState is null.
 */
package app.launch;

import androidx.viewpager.widget.ViewPager;

import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;

public final class TabSetupRunnable implements Runnable {

    public final HomeScreen screen;
    public final ViewPager pager;

    public TabSetupRunnable(HomeScreen screen, ViewPager pager) {
        this.screen = screen;
        this.pager = pager;
    }

    @Override
    public void run() {
        if (this.screen.isFinishing()) {
            return;
        }
        if (pager != null) {
            // A non-null savedState is required too, so tabs are linked only when the screen holds
            // saved state.
            if (screen.tabLayout != null && screen.savedState != null) {
                screen.tabLayout.setupWithViewPager(pager);
            }
        }
    }
}
