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
    public CallbackHandler(final PushCore paramPushCore, final Looper looper) {
        super(looper);
        this.core = paramPushCore;
    }

    public final void handleMessage(Message message) {
        Intent localIntent = (Intent) message.obj;
        String str = message.getData().getString("action");
        Class<PushCore> localObject = PushCore.class;
        synchronized (localObject) {
            List<ICallbackResult> localList = (List<ICallbackResult>) PushCore.getCallbacks(this.core).get(str);
            if (localList != null) {
                Iterator<ICallbackResult> localIterator = localList.iterator();
                while (localIterator.hasNext()) {
                    ICallbackResult callback = localIterator.next();
                    try {
                        callback.onResult(PushCore.getAppContext(this.core), localIntent);
                    } catch (Throwable localThrowable) {
                    }
                }
                if (!PushCore.getPushActions().contains(str))
                    localList.clear();
            }
        }
    }
}
