/* Stand-in for Glide's AndroidResourceSignature (minified v3.a_2): night mode plus app version. */
package v3;

public final class a_2 implements a3.f_2 {
    private final int nightMode;
    private final a3.f_2 appVersion;

    public a_2(int nightMode, a3.f_2 appVersion) {
        this.nightMode = nightMode;
        this.appVersion = appVersion;
    }
}
