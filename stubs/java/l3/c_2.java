/* Stand-in for Glide's DrawableTransitionOptions (minified l3.c_2); b() is the cross-fade, which this
   loader does not play: the image shows at once. */
package l3;

public final class c_2 {
    private c_2() {
    }

    public static c_2 b() {
        return new c_2();
    }
}
