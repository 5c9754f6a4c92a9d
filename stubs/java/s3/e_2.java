/* Stand-in for Glide's RequestOptions (minified s3.e_2): placeholder, transformation and the cache
   choices; the request builder com.bumptech.glide.g_2 extends it. */
package s3;

public class e_2 {
    /** Drawable resource shown while loading (0 = none). */
    protected int placeholderId;
    /** Centre-crop transformation, or null. */
    protected j3.g_2 transformation;

    /** Placeholder drawable shown until the image arrives. */
    public e_2 h(int resId) {
        placeholderId = resId;
        return this;
    }

    /** Cache signature; this loader keeps no cache, so there is nothing to key. */
    public e_2 l(a3.f_2 signature) {
        return this;
    }

    /** Downsample strategy and transformation; the transformation is applied when shown. */
    public e_2 o(j3.j_2 strategy, j3.g_2 transformation) {
        this.transformation = transformation;
        return this;
    }

    /** Disk cache strategy; this loader keeps no cache. */
    public e_2 d(c3.l_2 strategy) {
        return this;
    }

    /** Skip the memory cache; this loader keeps none. */
    public e_2 m() {
        return this;
    }

    /** Takes over the options another set has chosen. */
    protected final void apply(e_2 options) {
        if (options.placeholderId != 0) {
            placeholderId = options.placeholderId;
        }
        if (options.transformation != null) {
            transformation = options.transformation;
        }
    }
}
