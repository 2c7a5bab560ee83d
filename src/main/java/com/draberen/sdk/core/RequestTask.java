/*
 * Executor job that waits for the service binder and records the caller's callback under its
 * action. It then sends the request intent and the result callback binder to the service in one
 * binder transaction. A dead service turns into a reconnect message; other failures are dropped
 * silently.
 */
package com.draberen.sdk.core;

import android.content.Context;
import android.content.Intent;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;

import com.draberen.sdk.aidl.ICallbackResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class RequestTask implements Runnable {
    final PushCore owner;
    final ICallbackResult callback;
    final String action;
    final Intent intent;
    final Context context;
    public RequestTask(
            final PushCore owner,
            final ICallbackResult callback,
            final String action,
            final Intent intent,
            final Context context
    ) {
        this.owner = owner;
        this.callback = callback;
        this.action = action;
        this.intent = intent;
        this.context = context;
    }

    public final void run() {
        try {
            // Wait until the service binder is connected
            if (PushCore.getServiceBinder(this.owner) == null) {
                Object localObject;
                localObject = PushCore.getLock(this.owner);
                synchronized (localObject) {
                    // The recheck inside the lock covers a binder published between the first
                    // check and taking the lock. Without it, the notifyAll could already have
                    // happened and the thread could wait with nothing left to wake it.
                    if (PushCore.getServiceBinder(this.owner) == null)
                        PushCore.getLock(this.owner).wait();
                }
            }
            if (this.callback != null) {
                synchronized (PushCore.class) {
                    // The contains check keeps the same callback from being registered twice for
                    // one action, so a repeated request does not produce duplicate deliveries.
                    if (!PushCore.getCallbacks(this.owner).containsKey(this.action))
                        PushCore.getCallbacks(this.owner).put(this.action, new CopyOnWriteArrayList());
                    List localCopyOnWriteArrayList = (List) PushCore.getCallbacks(this.owner).get(this.action);
                    if (!localCopyOnWriteArrayList.contains(this.callback))
                        localCopyOnWriteArrayList.add(this.callback);
                }
            }
            BinderHolder localBinderHolder = PushCore.getServiceBinder(this.owner);
            Intent localIntent = this.intent;
            // This call also creates the main-thread handler that results are dispatched on.
            MessageCallbacks localMessageCallbacks = PushCore.getMessageCallback(this.owner);
            Parcel localParcel1 = Parcel.obtain();
            Parcel localParcel2 = Parcel.obtain();
            try {
                // The parcel follows the AIDL layout: interface token, then 1 to mark a non-null
                // Intent, then the Intent, then the callback binder, which is null if none exists.
                // It is sent as transaction code 1.
                localParcel1.writeInterfaceToken("com.getui.vendor.push.core.IAIDLInvoke");
                localParcel1.writeInt(1);
                localIntent.writeToParcel(localParcel1, 0);
                IBinder callbackBinder = null;
                if (localMessageCallbacks != null)
                    callbackBinder = localMessageCallbacks.asBinder();
                localParcel1.writeStrongBinder(callbackBinder);
                localBinderHolder.binder.transact(1, localParcel1, localParcel2, 0);
                // Rethrows any exception the service wrote into the reply, so remote failures
                // reach the catch below.
                localParcel2.readException();
            } finally {
                // Both parcels return to the pool whether or not the transaction threw.
                localParcel2.recycle();
                localParcel1.recycle();
            }
            return;
        } catch (Throwable localThrowable) {
            // Only a DeadObjectException posts message 2 with arg1 0, which drops the stale binder
            // and binds again. The request itself is not resent, and its callback stays
            // registered.
            if ((localThrowable instanceof DeadObjectException))
                Message.obtain(PushCore.getHandlerHolder(this.owner).handler, 2, 0, 0, this.context).sendToTarget();
        }
    }
}
