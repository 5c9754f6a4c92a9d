/* Stand-in for AndroidX LocalBroadcastManager under its minified name (a = getInstance,
   b = registerReceiver, c = unregisterReceiver). It holds the one in-process receiver registry:
   a(..) returns the same object as LocalBroadcastManager.getInstance(..), so receivers registered
   here get what is sent through LocalBroadcastManager.sendBroadcast. Delivery is posted to the
   main thread, as the real manager does. */
package a1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2 {
    protected final Context mAppContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> mRegistrations = new ArrayList<>();

    private static final class Registration {
        final BroadcastReceiver receiver;
        final IntentFilter filter;

        Registration(BroadcastReceiver receiver, IntentFilter filter) {
            this.receiver = receiver;
            this.filter = filter;
        }
    }

    protected a_2(Context appContext) {
        mAppContext = appContext;
    }

    /** getInstance. */
    public static a_2 a(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }

    /** registerReceiver. */
    public void b(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (mRegistrations) {
            mRegistrations.add(new Registration(receiver, filter));
        }
    }

    /** unregisterReceiver: drops every registration of receiver. */
    public void c(BroadcastReceiver receiver) {
        synchronized (mRegistrations) {
            for (int i = mRegistrations.size() - 1; i >= 0; i--) {
                if (mRegistrations.get(i).receiver == receiver) {
                    mRegistrations.remove(i);
                }
            }
        }
    }

    /** Posts intent to every receiver whose filter matches; false when none matches. */
    protected boolean deliver(final Intent intent) {
        String type = intent.resolveTypeIfNeeded(mAppContext.getContentResolver());
        List<BroadcastReceiver> targets = new ArrayList<>();
        synchronized (mRegistrations) {
            for (Registration r : mRegistrations) {
                if (r.filter.match(intent.getAction(), type, intent.getScheme(), intent.getData(),
                        intent.getCategories(), "LocalBroadcastManager") >= 0 && !targets.contains(r.receiver)) {
                    targets.add(r.receiver);
                }
            }
        }
        for (final BroadcastReceiver receiver : targets) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    boolean stillRegistered = false;
                    synchronized (mRegistrations) {
                        for (Registration r : mRegistrations) {
                            stillRegistered |= r.receiver == receiver;
                        }
                    }
                    if (stillRegistered) {
                        receiver.onReceive(mAppContext, intent);
                    }
                }
            });
        }
        return !targets.isEmpty();
    }
}
