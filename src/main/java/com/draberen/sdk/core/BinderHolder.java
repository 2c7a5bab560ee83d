/*
 * Holds the service binder that PushCore publishes under its lock and clears when the service
 * dies.
 */
package com.draberen.sdk.core;

import android.os.IBinder;

final class BinderHolder {
    IBinder binder;
    public BinderHolder(IBinder binder) {
        this.binder = binder;
    }
}
