/* Stand-in for Glide's ObjectKey (minified v3.d_2): a signature made of one value. */
package v3;

public final class d_2 implements a3.f_2 {
    private final Object value;

    public d_2(Object value) {
        this.value = value;
    }
}
