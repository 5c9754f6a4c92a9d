/* Stand-in for AndroidX LifecycleRegistry (lifecycle-runtime, not in the lifecycle-common jar): a
   Lifecycle whose state is moved by handleLifecycleEvent; each observer (wrapped through the real
   Lifecycling, so generated adapters and @OnLifecycleEvent methods both work) is brought through
   every event between its state and the registry's state. */
package androidx.lifecycle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LifecycleRegistry extends Lifecycle {
    private final WeakReference<LifecycleOwner> mOwner;
    private final LinkedHashMap<LifecycleObserver, ObserverWithState> mObservers = new LinkedHashMap<>();
    private State mState = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        mOwner = new WeakReference<>(owner);
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (mObservers.containsKey(observer)) {
            return;
        }
        ObserverWithState entry = new ObserverWithState(observer, mState == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        mObservers.put(observer, entry);
        entry.moveTo(mState, mOwner.get());
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        mObservers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return mState;
    }

    /**
     * No main-thread check is made here, unlike AndroidX LifecycleRegistry, which throws when
     * handleLifecycleEvent or addObserver is called off the main thread.
     */
    public void handleLifecycleEvent(Event event) {
        mState = event.getTargetState();
        for (ObserverWithState entry : new ArrayList<>(mObservers.values())) {
            if (mObservers.containsValue(entry)) {
                entry.moveTo(mState, mOwner.get());
            }
        }
    }

    private static final class ObserverWithState {
        private final LifecycleEventObserver mObserver;
        private State mState;

        ObserverWithState(LifecycleObserver observer, State initial) {
            mObserver = Lifecycling.lifecycleEventObserver(observer);
            mState = initial;
        }

        void moveTo(State target, LifecycleOwner owner) {
            while (mState.compareTo(target) < 0) {
                Event event = Event.upFrom(mState);
                mObserver.onStateChanged(owner, event);
                mState = event.getTargetState();
            }
            while (mState.compareTo(target) > 0) {
                Event event = Event.downFrom(mState);
                mObserver.onStateChanged(owner, event);
                mState = event.getTargetState();
            }
        }
    }
}
