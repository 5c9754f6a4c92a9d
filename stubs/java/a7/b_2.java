/* Stand-in for a Remote Config housekeeping call that is known only by its minified name a7.b_2 (config, kind):
   queued on the config executor; the stand-in has nothing to do for it. */
package a7;

import java.util.concurrent.Callable;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class b_2 implements Callable<Void> {
    public b_2(FirebaseRemoteConfig config, int kind) {
    }

    @Override
    public Void call() {
        return null;
    }
}
