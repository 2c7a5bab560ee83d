/*
 * Receives the push service's answer on a binder. onTransact accepts only
 * TRANSACTION_HANDLE_INTENT, checks the DESCRIPTOR token, reads a presence flag and then the
 * Intent, and passes any non-null Intent to the subclass's handleIntent.
 */
package com.draberen.sdk.core;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder side of MessageCallbacks: unpacks the service's answer Intent and hands it to handleIntent.
 */
abstract class IntentCallback extends Binder implements MessageCallbacks {

    IntentCallback() {
        // Registering under DESCRIPTOR lets a lookup in the same process get this object itself
        // instead of a proxy.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != TRANSACTION_HANDLE_INTENT) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        // A flag of 0 means no Intent was sent, so handleIntent is skipped but the call still
        // succeeds.
        Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
        if (intent != null) {
            handleIntent(intent);
        }
        // reply is null for one-way calls, so the no-exception marker is written only when the
        // caller waits for it.
        if (reply != null) {
            reply.writeNoException();
        }
        return true;
    }

    @Override
    public abstract void handleIntent(Intent intent);
}
