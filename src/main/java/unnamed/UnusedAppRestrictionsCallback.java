/*
 * Binder interface for a callback that can be used across processes. Stub.asInterface turns an
 * IBinder into this interface: null gives null, a same-process object registered under DESCRIPTOR
 * is returned directly, and anything else is wrapped in a Proxy. The Proxy declares no calls of
 * its own and only hands back the wrapped binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface UnusedAppRestrictionsCallback extends IInterface {

    /**
     * Replacing each '$' with '.' yields the dotted descriptor, which must match the one the other
     * side registered for the local lookup to succeed.
     */
    String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportCallback".replace('$', '.');

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends android.os.Binder implements UnusedAppRestrictionsCallback {

        /**
         * Cast an IBinder object into an UnusedAppRestrictionsCallback interface, generating a
         * proxy if needed.
         */
        public static UnusedAppRestrictionsCallback asInterface(IBinder binder) {
            if ((binder == null)) {
                return null;
            }
            // queryLocalInterface is non-null only when the binder lives in this process and was
            // registered with this descriptor.
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (((localInterface != null) && (localInterface instanceof UnusedAppRestrictionsCallback))) {
                return (UnusedAppRestrictionsCallback) localInterface;
            }
            // A new Proxy is created on each call for a remote binder.
            return new UnusedAppRestrictionsCallback.Stub.Proxy(binder);
        }

        /** Proxy implementation of UnusedAppRestrictionsCallback. */
        public static class Proxy implements UnusedAppRestrictionsCallback {
            public IBinder mRemote;
            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }
        }
    }
}
