/* Stand-in for AndroidX FragmentActivity: a plain android.app.Activity that owns a FragmentManager
   (reached through the minified getSupportFragmentManager, j()) and passes its lifecycle on to the
   fragments it hosts. */
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private final FragmentManager mFragments = new FragmentManager(this);

    /** getSupportFragmentManager. */
    public FragmentManager j() {
        return mFragments;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFragments.dispatchState(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        mFragments.dispatchState(Fragment.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mFragments.dispatchState(Fragment.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mFragments.dispatchState(Fragment.DESTROYED);
        super.onDestroy();
    }
}
