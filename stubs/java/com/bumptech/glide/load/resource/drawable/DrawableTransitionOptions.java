/* Stand-in for Glide's DrawableTransitionOptions; withCrossFade() is the cross-fade, which this
   loader does not play: the image shows at once. */
package com.bumptech.glide.load.resource.drawable;

public final class DrawableTransitionOptions {
    private DrawableTransitionOptions() {
    }

    public static DrawableTransitionOptions withCrossFade() {
        return new DrawableTransitionOptions();
    }
}
