/*
 * Starts a dedicated looper thread when PushCore is constructed and owns the handler on it. Bind,
 * connect and reconnect messages are all processed in order on that one thread.
 */
package com.draberen.sdk.core;

import android.os.Handler;
import android.os.HandlerThread;

final class ServiceHandlerHolder {
    final PushCore core;
    Handler handler;
    public ServiceHandlerHolder(PushCore pushCore) {
        this.core = pushCore;
        HandlerThread handlerThread = new HandlerThread("UPS-SERVICE-HANDLER");
        handlerThread.start();
        handler = new ServiceMessageHandler(this, handlerThread.getLooper(), pushCore);
    }
}
