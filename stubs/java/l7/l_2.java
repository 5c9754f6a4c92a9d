/* Stand-in for FirebaseRemoteConfigValue under its minified name l7.l_2: a() is the value as a string. */
package l7;

public final class l_2 {
    private final String value;

    public l_2(String value) {
        this.value = value;
    }

    public String a() {
        return value;
    }
}
