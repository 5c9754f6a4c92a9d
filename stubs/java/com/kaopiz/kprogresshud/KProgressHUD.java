/*
 * Stand-in for KProgressHUD: a progress HUD shown as a real Dialog holding a spinner and a label.
 */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class KProgressHUD {
    public enum Style {
        SPIN_INDETERMINATE
    }

    private final ProgressDialog progressDialog;
    private float dimAmount = 0f;

    private KProgressHUD(Context context) {
        // No indicator exists until setStyle is called, so a HUD shown without it has only the
        // label, unlike KProgressHUD, which starts with the spinning style.
        progressDialog = new ProgressDialog(context);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** The spinning indeterminate style is the only one. */
    public KProgressHUD setStyle(Style style) {
        progressDialog.indicator = new ProgressBar(progressDialog.getContext());
        return this;
    }

    public KProgressHUD setLabel(String label) {
        // The label and indicator are read only in onCreate, so values set after the first show
        // never appear, unlike KProgressHUD, which updates a shown label.
        progressDialog.label = label;
        return this;
    }

    /** Only determinate styles show progress, and there are none here. */
    public KProgressHUD setMaxProgress(int maxProgress) {
        return this;
    }

    public KProgressHUD setCancellable(boolean isCancellable) {
        progressDialog.setCancelable(isCancellable);
        return this;
    }

    /** The spinner turns at the platform's speed. */
    public KProgressHUD setAnimationSpeed(int scale) {
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public KProgressHUD show() {
        if (!isShowing()) {
            progressDialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return progressDialog.isShowing();
    }

    public void dismiss() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private final class ProgressDialog extends Dialog {
        View indicator;
        String label;

        ProgressDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            Context context = getContext();
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            int pad = (int) (16 * density);
            box.setPadding(pad, pad, pad, pad);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#b0000000"));
            background.setCornerRadius(10 * density);
            box.setBackground(background);
            if (indicator != null) {
                box.addView(indicator);
            }
            TextView labelView = new TextView(context);
            labelView.setTextColor(Color.WHITE);
            labelView.setGravity(Gravity.CENTER);
            if (label != null) {
                labelView.setText(label);
            } else {
                labelView.setVisibility(View.GONE);
            }
            box.addView(labelView);
            setContentView(box);
            Window window = getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setDimAmount(dimAmount);
            }
        }
    }
}
