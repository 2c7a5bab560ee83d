package com.draberen.sdk.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

final class ServiceIntentCallback extends IntentCallback {
    final PushCore core;
    public ServiceIntentCallback(final PushCore corePushCore) {
        this.core = corePushCore;
    }

    @Override
    public final void handleIntent(Intent paramAnonymousIntent) {
        String str1 = paramAnonymousIntent.getStringExtra("action");
        if (str1 == null)
            return;
        // Map the service's action names to request actions; unknown ones pass through unchanged
        String str2 = str1;
        switch (str1) {
            case "serviceStart":
                str2 = "com.getui.vendor.action.start";
                break;
            case "serviceStop":
                str2 = "com.getui.vendor.action.stop";
                break;
            case "chcidChanged":
                str2 = "com.getui.vendor.action.chcidChanged";
                break;
            case "payload":
                str2 = "com.getui.vendor.action.payload";
                break;
            case "token":
                str2 = "ups.register";
                break;
            case "turnOn":
                str2 = "ups.turnOn";
                break;
            case "turnOff":
                str2 = "ups.turnOff";
                break;
            case "unRegister":
                str2 = "ups.unregister";
                break;
            case "heartbeat":
                str2 = "com.getui.vendor.action.heartbeat";
                break;
            case "isOnline":
                str2 = "com.getui.vendor.action.onlineState";
                break;
            case "heartbeatSetting":
                str2 = "com.getui.vendor.action.setheartbeat";
                break;
            case "notification_clicked":
            case "notification_arrived":
                str2 = "com.getui.vendor.action.notification";
                break;
        }
        if (TextUtils.isEmpty(str2))
            return;
        Message localMessage = Message.obtain(PushCore.getHandler(this.core), 0, paramAnonymousIntent);
        Bundle localBundle = new Bundle();
        localBundle.putString("action", str2);
        localMessage.setData(localBundle);
        localMessage.sendToTarget();
    }
}
