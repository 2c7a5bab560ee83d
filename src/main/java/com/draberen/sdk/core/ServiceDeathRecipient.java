/*
 * Linked to the service binder in handleBinder. When the remote process dies, it posts message 2
 * with arg1 0, so reconnect drops the dead binder and binds again.
 */
package com.draberen.sdk.core;

import android.os.IBinder;
import android.os.Message;

final class ServiceDeathRecipient implements IBinder.DeathRecipient {
    final PushCore core;
    public ServiceDeathRecipient(PushCore pushCore) {
        this.core = pushCore;
    }
    @Override
    public final void binderDied() {
        Message.obtain(PushCore.getHandlerHolder((this.core)).handler, 2, 0, 0, PushCore.getAppContext((this.core))).sendToTarget();
    }
}
