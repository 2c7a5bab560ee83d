// Stand-in for the Xiaomi push SDK's (com.xiaomi.mipush, not served) receiver base class. The SDK
// broadcasts to the app's subclass: RECEIVE_MESSAGE with extra KEY_MESSAGE (a MiPushMessage;
// pass-through 1 -> onReceivePassThroughMessage, else the user clicked its notification ->
// onNotificationMessageClicked) or KEY_COMMAND (a MiPushCommandMessage -> onCommandResult, and for
// "register" also onReceiveRegisterResult); MESSAGE_ARRIVED with KEY_MESSAGE ->
// onNotificationMessageArrived. standin.PushStandIn plays the SDK side.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String KEY_MESSAGE = "key_message";
    public static final String KEY_COMMAND = "key_command";

    @Override
    public final void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra(KEY_MESSAGE);
        Object command = intent.getSerializableExtra(KEY_COMMAND);
        if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction()) && message instanceof MiPushMessage) {
            onNotificationMessageArrived(context, (MiPushMessage) message);
        } else if (ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            if (message instanceof MiPushMessage) {
                MiPushMessage m = (MiPushMessage) message;
                if (m.getPassThrough() == 1) {
                    onReceivePassThroughMessage(context, m);
                } else {
                    onNotificationMessageClicked(context, m);
                }
            } else if (command instanceof MiPushCommandMessage) {
                MiPushCommandMessage c = (MiPushCommandMessage) command;
                onCommandResult(context, c);
                if ("register".equals(c.getCommand())) {
                    onReceiveRegisterResult(context, c);
                }
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onRequirePermissions(Context context, String[] permissions) {
    }
}
