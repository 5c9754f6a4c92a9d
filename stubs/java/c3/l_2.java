/* Stand-in for Glide's DiskCacheStrategy (minified c3.l_2); this loader keeps no disk cache. */
package c3;

public final class l_2 {
    public static final l_2 a = new l_2();

    private l_2() {
    }
}
