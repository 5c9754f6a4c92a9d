/*
 * Stand-in for KProgressHUD under its minified name com.kaopiz.kprogresshud.e_2: a progress HUD
 * shown as a real Dialog (a_2) holding a spinner and a label.
 * Fields: a the dialog, b dim amount, e the context, f animation speed, g maximum progress;
 * a() picks the spinning indeterminate style. a_2.f is the label text, a_2.d the label view
 * (made when the dialog is created).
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

public final class e_2 {
    public final a_2 a;
    public float b = 0f;
    public final Context e;
    public int f = 1;
    public int g = 100;

    public e_2(Context context) {
        this.e = context;
        this.a = new a_2(context);
    }

    /** Spinning indeterminate style. */
    public e_2 a() {
        a.c = new ProgressBar(e);
        return this;
    }

    public final class a_2 extends Dialog {
        public View c;
        public TextView d;
        public String f;

        public a_2(Context context) {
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
            if (c != null) {
                box.addView(c);
            }
            d = new TextView(context);
            d.setTextColor(Color.WHITE);
            d.setGravity(Gravity.CENTER);
            if (f != null) {
                d.setText(f);
            } else {
                d.setVisibility(View.GONE);
            }
            box.addView(d);
            setContentView(box);
            Window window = getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setDimAmount(b);
            }
        }
    }
}
