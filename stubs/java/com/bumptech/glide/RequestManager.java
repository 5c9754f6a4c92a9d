/* Stand-in for Glide's RequestManager: starts Drawable (load), Bitmap (asBitmap) and GIF (asGif)
   requests. */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class RequestManager {
    private final Glide glide;
    private final Context context;

    RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }

    /** A request that loads the model and delivers it as a Drawable. */
    public RequestBuilder<Drawable> load(String model) {
        return new RequestBuilder<>(glide, Drawable.class, context).load(model);
    }

    /** A request that delivers a Bitmap. */
    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(glide, Bitmap.class, context);
    }

    /** A GIF request; this loader shows a GIF's first frame like any image. */
    public RequestBuilder<GifDrawable> asGif() {
        return new RequestBuilder<>(glide, GifDrawable.class, context);
    }
}
