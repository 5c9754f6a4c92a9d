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
     * Calls b on the drawer when j returns true for the navigation view, otherwise l; both use the
     * same view.
     */
    public void onClick(View view) {
        DrawerLayout drawerLayout = this.screen.drawerLayout;
        NavigationView navigationView = this.screen.navigationView;
        if (drawerLayout.j(navigationView)) {
            this.screen.drawerLayout.b(this.screen.navigationView);
        } else {
            this.screen.drawerLayout.l(this.screen.navigationView);
        }
    }
}
