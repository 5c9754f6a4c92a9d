/* Stand-in for Glide's ApplicationVersionSignature (minified v3.b_2): the per-package version keys. */
package v3;

import java.util.concurrent.ConcurrentHashMap;

public final class b_2 {
    public static final ConcurrentHashMap<String, a3.f_2> a = new ConcurrentHashMap<>();

    private b_2() {
    }
}
