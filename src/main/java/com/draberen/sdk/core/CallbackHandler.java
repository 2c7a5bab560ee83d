/*
 * Runs on the main looper. It hands each intent from the service to every callback registered
 * under the intent's mapped action, then drops callbacks that are meant to fire only once.
 */
package com.draberen.sdk.core;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.draberen.sdk.aidl.ICallbackResult;

import java.util.Iterator;
import java.util.List;

final class CallbackHandler extends Handler {
    final PushCore core;
    public CallbackHandler(final PushCore pushCore, final Looper looper) {
        super(looper);
        this.core = pushCore;
    }

    public final void handleMessage(Message message) {
        Intent intent = (Intent) message.obj;
        String action = message.getData().getString("action");
        // Holds the PushCore class monitor, the same one RequestTask holds while adding callbacks,
        // so registration and delivery never interleave.
        synchronized (PushCore.class) {
            List<ICallbackResult> callbacks = PushCore.getCallbacks(this.core).get(action);
            if (callbacks != null) {
                Iterator<ICallbackResult> iterator = callbacks.iterator();
                while (iterator.hasNext()) {
                    ICallbackResult callback = iterator.next();
                    // An exception from one callback is swallowed, so the rest of the list still
                    // receives the intent.
                    try {
                        callback.onResult(PushCore.getAppContext(this.core), intent);
                    } catch (Throwable ignored) {
                    }
                }
                // Actions outside the persistent list fire once. After one delivery their
                // callbacks are cleared, so a register callback fires once while payload callbacks
                // keep receiving.
                if (!PushCore.getPushActions().contains(action))
                    callbacks.clear();
            }
        }
    }
}
