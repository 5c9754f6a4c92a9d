/*
 * Holo-light AlertDialog that wraps its content in an inflated layout of its own: icons go into
 * that layout's image view, a caller's view is added to its container, and that layout is always
 * set as the dialog's view. After the dialog is shown, both action buttons get a text size read
 * from a dimension resource.
 */
package app.ads.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.R;

public final class CustomAlertDialog extends AlertDialog {
    /**
     * Inflated once in the constructor with no parent; setIcon and setView write into it.
     */
    public final View dialogView;

    public CustomAlertDialog(Context context) {
        super(context, THEME_HOLO_LIGHT);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.dialogView = inflater.inflate(R.layout.custom_alert_dialog, null);
    }

    @Override
    public final void setIcon(int resId) {
        // A resource id of -1 is treated as no icon and leaves the current image unchanged.
        if (resId != -1) {
            ((ImageView) this.dialogView.findViewById(R.id.iv_icon))
                    .setImageResource(resId);
        }
    }

    @Override
    public final void setIcon(Drawable drawable) {
        if (drawable != null) {
            ((ImageView) this.dialogView.findViewById(R.id.iv_icon))
                    .setImageDrawable(drawable);
        }
    }

    @Override
    public final void setView(View customView) {
        if (customView != null) {
            ((LinearLayout) this.dialogView.findViewById(R.id.ll_view_container))
                    .addView(customView);
        }
        // This runs even for a null view, so the wrapping layout is installed either way.
        super.setView(this.dialogView);
    }

    @Override
    public final void show() {
        super.show();

        Resources res = LockScreenSetupApplication.instance.getResources();
        // getDimension returns pixels. Dividing by density gives the size in dp, which is then
        // applied in SP. For example, 32px at density 2.0 becomes 16, set as 16sp.
        float dimension = res.getDimension(R.dimen.dialog_button_text_size)
                / res.getDisplayMetrics().density;
        // The buttons are looked up only after super.show(), because the dialog creates them when
        // it is first shown.
        getButton(BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP, dimension);

        dimension = res.getDimension(R.dimen.dialog_button_text_size)
                / res.getDisplayMetrics().density;
        getButton(BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP, dimension);
    }
}
