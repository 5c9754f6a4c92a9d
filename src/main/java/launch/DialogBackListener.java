package launch;

import android.app.Dialog;
import android.view.View;

/**
 * The dialog's back arrow: dismisses the dialog.
 */
public final class DialogBackListener implements View.OnClickListener {
    private final Dialog dialog;

    public DialogBackListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
