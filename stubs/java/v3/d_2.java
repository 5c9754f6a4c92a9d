/* Stand-in for Glide's ObjectKey (minified v3.d_2): a signature made of one value; the loader keeps no cache, so it keys nothing. */
package v3;

public final class d_2 implements a3.f_2 {
    public d_2(Object value) {
    }
}
