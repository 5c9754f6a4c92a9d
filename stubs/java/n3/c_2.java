/* Stand-in for Glide's GifDrawable (minified n3.c_2), used only as a request's resource class:
   this loader shows a GIF's first frame. */
package n3;

public final class c_2 {
    private c_2() {
    }
}
