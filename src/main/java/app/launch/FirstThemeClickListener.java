/*
 * Click handler that opens the first package in the shared list through
 * ThemeSetSuccessfullyActivity.showProgressAndNavigate.
 */
package app.launch;

import android.view.View;

import com.talvelor.screen.design.analog.digital.clock.PkgModel.ClockPkg;
import com.talvelor.screen.design.analog.digital.clock.UI.ThemeSetSuccessfullyActivity;

import java.util.ArrayList;

public final class FirstThemeClickListener implements View.OnClickListener {
    private final ThemeSetSuccessfullyActivity activity;
    private final ArrayList packages;

    public FirstThemeClickListener(ThemeSetSuccessfullyActivity themeSetSuccessfullyActivity, ArrayList arrayList) {
        this.activity = themeSetSuccessfullyActivity;
        this.packages = arrayList;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The raw list must hold a ClockPkg at index 0. An empty list throws
        // IndexOutOfBoundsException, and any other element type throws ClassCastException at this
        // cast.
        ClockPkg pkg = (ClockPkg) this.packages.get(0);
        ThemeSetSuccessfullyActivity.showProgressAndNavigate(this.activity, pkg);
    }
}
