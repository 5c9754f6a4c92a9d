/*
 * Toggles the HomeScreen navigation drawer on each click. It reads drawerLayout and navigationView
 * from the screen at click time, not at construction.
 */
package app.launch;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;

public final class DrawerToggleListener implements View.OnClickListener {
    public final HomeScreen screen;

    public DrawerToggleListener(HomeScreen screen) {
        this.screen = screen;
    }

    /**
     * Closes the navigation drawer when it is open, otherwise opens it.
     */
    public void onClick(View view) {
        DrawerLayout drawerLayout = this.screen.drawerLayout;
        NavigationView navigationView = this.screen.navigationView;
        // The open check and the close or open call use the same NavigationView, so both refer to
        // one drawer.
        if (drawerLayout.isDrawerOpen(navigationView)) {
            this.screen.drawerLayout.closeDrawer(this.screen.navigationView);
        } else {
            this.screen.drawerLayout.openDrawer(this.screen.navigationView);
        }
    }
}
