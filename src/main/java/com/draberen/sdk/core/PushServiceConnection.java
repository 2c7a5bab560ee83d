/*
 * Forwards bind events to the service handler thread. A connection posts message 1 carrying the
 * binder. A disconnect posts message 2 with arg1 0, which reconnect treats as a dead binder to
 * drop before binding again.
 */
package com.draberen.sdk.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

final class PushServiceConnection implements ServiceConnection {
    final PushCore core;
    public PushServiceConnection(PushCore pushCore) {
        this.core = pushCore;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Message.obtain(PushCore.getHandlerHolder((this.core)).handler, 1, iBinder).sendToTarget();
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        Message.obtain(PushCore.getHandlerHolder((this.core)).handler, 2, 0, 0, PushCore.getAppContext((this.core))).sendToTarget();
    }
}
