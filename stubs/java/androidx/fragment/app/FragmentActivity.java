/* Stand-in for AndroidX FragmentActivity: a plain android.app.Activity that owns a FragmentManager
   (reached through the minified getSupportFragmentManager, j()). */
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private final FragmentManager mFragments = new FragmentManager(this);

    /** getSupportFragmentManager. */
    public FragmentManager j() {
        return mFragments;
    }
}
