/*
 * Keeps the latest Context and a set of listeners. dispatchContextAvailable stores the context and
 * then calls a on every listener. A listener added while a context is present has a called on it
 * immediately and is then kept. clearContext only drops the context, and listeners stay
 * registered.
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextAwareHelper {
    public volatile Context context;

    public final Set<ContextAvailableListener> listeners = new CopyOnWriteArraySet<>();

    public void clearContext() {
        context = null;
    }

    public void addOnContextAvailableListener(ContextAvailableListener listener) {
        Context context = this.context;
        if (context != null) {
            listener.a(context);
        }
        listeners.add(listener);
    }

    public void dispatchContextAvailable(Context context) {
        this.context = context;
        for (ContextAvailableListener listener : listeners) {
            listener.a(context);
        }
    }

    public Context getContext() {
        return context;
    }

    public void removeOnContextAvailableListener(ContextAvailableListener listener) {
        listeners.remove(listener);
    }
}
