/*
 * Holds a started flag and a destroyed flag, and relays each transition to its registered
 * lifecycle listeners. Each of start, stop and destroy sets its flag first, then calls every
 * listener in the set returned by CollectionUtils.getSnapshot. addListener replays the current
 * state to a new listener straight away, so a late listener does not miss it.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class LifecycleManagerImpl implements LifecycleManager {

    /**
     * Weakly keyed, so a listener that nothing else references drops out without removeListener
     * being called.
     */
    public final Set<LifecycleListener> listeners =
            Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());

    public boolean isStarted;
    public boolean isDestroyed;

    @Override
    public void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addListener(LifecycleListener listener) {
        listeners.add(listener);
        // Destroyed wins over started, since destroy never clears isStarted; a listener added
        // before start, or after stop, gets onStop.
        if (isDestroyed) {
            listener.onDestroy();
        } else if (isStarted) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    public void destroy() {
        // The flag is set before dispatch, so a listener added from within a callback is replayed
        // the destroyed state.
        isDestroyed = true;
        for (LifecycleListener lifecycleListener : CollectionUtils.getSnapshot(listeners)) {
            lifecycleListener.onDestroy();
        }
    }

    public void start() {
        isStarted = true;
        for (LifecycleListener lifecycleListener : CollectionUtils.getSnapshot(listeners)) {
            lifecycleListener.onStart();
        }
    }

    public void stop() {
        isStarted = false;
        for (LifecycleListener lifecycleListener : CollectionUtils.getSnapshot(listeners)) {
            lifecycleListener.onStop();
        }
    }
}
