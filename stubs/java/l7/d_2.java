/* Stand-in for Remote Config's set-settings call under its minified name l7.d_2: run on the config executor, it applies the settings. */
package l7;

import java.util.concurrent.Callable;

public final class d_2 implements Callable<Void> {
    private final f_2 config;
    private final k_2 settings;

    public d_2(f_2 config, k_2 settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.settings = settings;
        return null;
    }
}
