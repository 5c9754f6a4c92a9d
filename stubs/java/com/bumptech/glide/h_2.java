/* Stand-in for Glide's RequestManager (minified h_2): starts Drawable (k) and Bitmap (i) requests. */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class h_2 {
    /** Options of a GIF request; this loader shows a GIF's first frame like any image, so they add nothing. */
    public static final s3.e_2 m = new s3.e_2();

    public final b_2 a;
    public final Context b;

    h_2(b_2 glide, Context context) {
        this.a = glide;
        this.b = context;
    }

    /** A request that loads the model and delivers it as a Drawable. */
    public g_2<Drawable> k(String model) {
        g_2<Drawable> request = new g_2<>(a, this, Drawable.class, b);
        request.F = model;
        request.H = true;
        return request;
    }

    /** A request that delivers a Bitmap; the caller sets the model in F and H. */
    public g_2<Bitmap> i() {
        return new g_2<>(a, this, Bitmap.class, b);
    }
}
