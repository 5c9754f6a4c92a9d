/* Stand-in for Glide's GifDrawable, used only as a request's resource class: this loader shows a
   GIF's first frame. */
package com.bumptech.glide.load.resource.gif;

public final class GifDrawable {
    private GifDrawable() {
    }
}
