/*
 * Click listener that dismisses the held bottom sheet and then finishes the activity held by the
 * exit handler. Nothing is finished when the handler is null, and finish is skipped if the
 * activity is already finishing.
 */
package app.ads.dialog;

import android.app.Activity;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final DialogHolder holder;

    public ExitDialogClickListener(DialogHolder dialogHolder) {
        this.holder = dialogHolder;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialog dialog = holder.dialog;
        dialog.dismiss();
        HomeScreen.ExitHandler screen = holder.screenRef;

        if (screen != null) {
            Activity act = screen.outer;
            if (!act.isFinishing()) {
                act.finish();
            }
        }
    }
}
