/* Stand-in for Glide's CustomTarget: receives a request's result instead of an ImageView, on the
   main thread. */
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

public abstract class CustomTarget {
    /** The resource is ready (a Bitmap for Bitmap requests). */
    public abstract void onResourceReady(Object resource, Transition transition);

    /** The target was cleared; this loader never clears a target. */
    public abstract void onLoadCleared(Drawable placeholder);

    /** The load failed. */
    public abstract void onLoadFailed(Drawable errorDrawable);
}
