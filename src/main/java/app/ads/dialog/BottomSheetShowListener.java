/*
 * When the dialog is shown, finds the Material bottom sheet frame inside it, sets the peek height
 * to the full screen height taken from the system display metrics, and expands it, so the sheet
 * opens fully rather than partly.
 */
package app.ads.dialog;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvelor.screen.design.analog.digital.clock.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        FrameLayout bottomSheetLayout = (FrameLayout) ((BottomSheetDialog) dialogInterface)
                .findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior
                .from(bottomSheetLayout);
        bottomSheetBehavior.setPeekHeight(Resources.getSystem()
                .getDisplayMetrics().heightPixels);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
