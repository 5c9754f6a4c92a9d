/* Stand-in for Firebase Remote Config's RemoteConfigComponent under its minified name l7.n_2: b() is the default config. */
package l7;

public final class n_2 {
    private f_2 config;

    public synchronized f_2 b() {
        if (config == null) {
            config = new f_2();
        }
        return config;
    }
}
