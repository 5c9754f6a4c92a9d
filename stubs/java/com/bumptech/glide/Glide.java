/* Stand-in for Glide's public entry point: the with/load/placeholder/into chain, which runs the same
   loader as the minified b_2/h_2/g_2 names. */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class Glide {
    private final h_2 requests;
    private g_2<Drawable> request;

    private Glide(h_2 requests) {
        this.requests = requests;
    }

    public static Glide with(Context context) {
        return new Glide(b_2.e(context));
    }

    public Glide load(String model) {
        request = requests.k(model);
        return this;
    }

    public Glide placeholder(int resId) {
        request.h(resId);
        return this;
    }

    public void into(ImageView view) {
        request.t(view);
    }
}
