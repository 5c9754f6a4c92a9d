/* Stand-in for Glide's DownsampleStrategy (minified j3.j_2); the loader decodes at full size. */
package j3;

public final class j_2 {
    public static final j_2 c = new j_2();

    private j_2() {
    }
}
