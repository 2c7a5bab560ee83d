/*
 * Processes service connection messages on the handler thread. Message 2 calls reconnect with the
 * context in obj, where arg1 0 means the current binder is dead. Message 1 offers the connected
 * binder to handleBinder. Exceptions are swallowed so the thread keeps running.
 */
package com.draberen.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

final class ServiceMessageHandler extends Handler {
    private final ServiceHandlerHolder holder;
    final PushCore core;
    public ServiceMessageHandler(final ServiceHandlerHolder handlerHolder, final Looper looper, PushCore core) {
        super(looper);
        this.holder = handlerHolder;
        this.core = core;
    }

    public final void handleMessage(Message message) {
        try {
            switch (message.what) {
                default:
                    return;
                case 2:
                    PushCore.reconnect(this.holder.core, (Context) message.obj, message.arg1 == 0);
                    return;
                // Case 1 falls out of the switch into the binder handling below.
                case 1:
            }
            if (PushCore.handleBinderFor(this.holder.core, (IBinder) message.obj)) {
                // Once a binder is accepted, pending bind and connect messages are discarded so
                // queued reconnects do not bind a second time.
                removeMessages(2);
                removeMessages(1);
            }
            return;
        } catch (Throwable ignored) {
        }
    }
}
