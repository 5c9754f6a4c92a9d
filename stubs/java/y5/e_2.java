/* Stand-in for FirebaseApp under its minified name y5.e_2: c() is the default app, b(cls) hands out a component. */
package y5;

import l7.n_2;

public final class e_2 {
    private static e_2 instance;
    private final n_2 remoteConfigComponent = new n_2();

    private e_2() {
    }

    public static synchronized e_2 c() {
        if (instance == null) {
            instance = new e_2();
        }
        return instance;
    }

    public <T> T b(Class<T> cls) {
        if (cls == n_2.class) {
            return cls.cast(remoteConfigComponent);
        }
        throw new IllegalArgumentException("No component for " + cls.getName());
    }
}
