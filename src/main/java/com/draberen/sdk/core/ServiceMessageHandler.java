package com.draberen.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

final class ServiceMessageHandler extends Handler {
    private final ServiceHandlerHolder holder;
    final PushCore core;
    public ServiceMessageHandler(final ServiceHandlerHolder paramServiceHandlerHolder, final Looper paramLooper, PushCore core) {
        super(paramLooper);
        this.holder = paramServiceHandlerHolder;
        this.core = core;
    }

    public final void handleMessage(Message paramMessage) {
        try {
            switch (paramMessage.what) {
                default:
                    return;
                case 2:
                    PushCore.reconnect(this.holder.core, (Context) paramMessage.obj, paramMessage.arg1 == 0);
                    return;
                case 1:
            }
            if (PushCore.handleBinderFor(this.holder.core, (IBinder) paramMessage.obj)) {
                removeMessages(2);
                removeMessages(1);
            }
            return;
        } catch (Throwable localThrowable) {
        }
    }
}
