/*
 * Click listener that dismisses the bottom sheet held in the shared DialogHolder; the holder's
 * dialog must be set before the click arrives.
 */
package app.ads.dialog;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final DialogHolder holder;

    public DismissClickListener(DialogHolder dialogHolder) {
        this.holder = dialogHolder;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialog dialog = holder.dialog;
        dialog.dismiss();
    }
}
