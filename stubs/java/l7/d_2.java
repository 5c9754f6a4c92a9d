/* Stand-in for Remote Config's set-settings call under its minified name l7.d_2: run on the config executor; the stand-in fetches from system properties, so the settings change nothing. */
package l7;

import java.util.concurrent.Callable;

public final class d_2 implements Callable<Void> {
    public d_2(f_2 config, k_2 settings) {
    }

    @Override
    public Void call() {
        return null;
    }
}
