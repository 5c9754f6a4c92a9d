/* Stand-in for Glide's AndroidResourceSignature (minified v3.a_2): night mode plus app version; the loader keeps no cache, so it keys nothing. */
package v3;

public final class a_2 implements a3.f_2 {
    public a_2(int nightMode, a3.f_2 appVersion) {
    }
}
