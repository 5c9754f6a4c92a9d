/* Stand-in for Glide's CustomTarget (minified t3.c_2): receives a request's result instead of an
   ImageView, on the main thread. */
package t3;

import android.graphics.drawable.Drawable;

public abstract class c_2 {
    /** The resource is ready (a Bitmap for Bitmap requests). */
    public abstract void h(Object resource, u3.d_2 transition);

    /** The target was cleared; this loader never clears a target. */
    public abstract void g(Drawable placeholder);

    /** The load failed. */
    public abstract void c(Drawable errorDrawable);
}
