/* Stand-in for AndroidX ProcessLifecycleOwner (lifecycle-process): the lifecycle of the whole app,
   STARTED while any activity is started and RESUMED while any is resumed. It follows the running
   Application's activity callbacks; the application is looked up when an observer is added. */
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

public class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner sInstance = new ProcessLifecycleOwner();

    private final LifecycleRegistry mRegistry = new LifecycleRegistry(this) {
        @Override
        public void addObserver(LifecycleObserver observer) {
            attach();
            super.addObserver(observer);
        }
    };

    private Application mApplication;
    private int mStarted;
    private int mResumed;

    private ProcessLifecycleOwner() {
    }

    public static LifecycleOwner get() {
        return sInstance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return mRegistry;
    }

    /** Follows the current application's activities (again, if the application changed). */
    private void attach() {
        Application app;
        try {
            app = ActivityThread.currentApplication();
        } catch (Throwable t) {
            app = null;
        }
        if (app == null || app == mApplication) {
            return;
        }
        if (mApplication != null) {
            mApplication.unregisterActivityLifecycleCallbacks(mCallbacks);
        }
        mApplication = app;
        mStarted = 0;
        mResumed = 0;
        // ON_CREATE is sent only here, once an observer is added while an application is running.
        // AndroidX sends it when the process starts, before any observer exists.
        mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        app.registerActivityLifecycleCallbacks(mCallbacks);
    }

    private final Application.ActivityLifecycleCallbacks mCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (++mStarted == 1) {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (++mResumed == 1) {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // ON_PAUSE and ON_STOP go out as soon as the count reaches zero. AndroidX
            // ProcessLifecycleOwner waits briefly before sending them, so an activity recreated
            // for a configuration change does not report them.
            if (mResumed > 0 && --mResumed == 0) {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (mStarted > 0 && --mStarted == 0) {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };
}
