/*
 * Receives intents from the push service through the callback binder sent with each request. It
 * maps the service's action extra to the action name the callbacks were registered under. It then
 * posts the intent, tagged with that name, to the main-thread handler. Intents without an action
 * extra are dropped.
 */
package com.draberen.sdk.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

final class ServiceIntentCallback extends IntentCallback {
    final PushCore core;
    public ServiceIntentCallback(final PushCore pushCore) {
        this.core = pushCore;
    }

    @Override
    public final void handleIntent(Intent intent) {
        String action = intent.getStringExtra("action");
        if (action == null)
            return;
        // Map the service's action names to request actions; unknown ones pass through unchanged
        String requestAction = action;
        switch (action) {
            case "serviceStart":
                requestAction = "com.getui.vendor.action.start";
                break;
            case "serviceStop":
                requestAction = "com.getui.vendor.action.stop";
                break;
            case "chcidChanged":
                requestAction = "com.getui.vendor.action.chcidChanged";
                break;
            case "payload":
                requestAction = "com.getui.vendor.action.payload";
                break;
            // A token reply is routed to ups.register, the action registerToken's callback was
            // stored under.
            case "token":
                requestAction = "ups.register";
                break;
            case "turnOn":
                requestAction = "ups.turnOn";
                break;
            case "turnOff":
                requestAction = "ups.turnOff";
                break;
            case "unRegister":
                requestAction = "ups.unregister";
                break;
            case "heartbeat":
                requestAction = "com.getui.vendor.action.heartbeat";
                break;
            case "isOnline":
                requestAction = "com.getui.vendor.action.onlineState";
                break;
            case "heartbeatSetting":
                requestAction = "com.getui.vendor.action.setheartbeat";
                break;
            // Clicks and arrivals share one action, so their callbacks must read the intent's own
            // action extra to tell them apart.
            case "notification_clicked":
            case "notification_arrived":
                requestAction = "com.getui.vendor.action.notification";
                break;
        }
        // requestAction is empty only when the service sends an empty action, because unknown
        // names pass through unchanged. Such intents are dropped.
        if (TextUtils.isEmpty(requestAction))
            return;
        // The handler is non-null here because it is created together with this callback in
        // getMessageCallback. The action name travels in the data bundle and the intent travels as
        // obj.
        Message message = Message.obtain(PushCore.getHandler(this.core), 0, intent);
        Bundle bundle = new Bundle();
        bundle.putString("action", requestAction);
        message.setData(bundle);
        message.sendToTarget();
    }
}
