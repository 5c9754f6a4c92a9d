/* Stand-in for FirebaseRemoteConfigSettings under its minified name l7.k_2; a_2 is its Builder (a: fetch timeout s, b: minimum fetch interval s). */
package l7;

public final class k_2 {
    public k_2(a_2 builder) {
    }

    public static final class a_2 {
        public long a = 60L;
        public long b = 43200L;
    }
}
