/*
 * Receives callbacks from the Xiaomi push SDK. Messages and notifications record the topic in an
 * instance field, or the alias when no topic is set. A successful register command stores the
 * registration ID in a field and under the key XiaoMiKey through SpUtils.put. Failures are only
 * logged.
 */
package com.philips.easykey.push.xiaomi;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import unnamed.SpUtils;

public class XiaoMiMessageReceiver extends PushMessageReceiver {

    /**
     * Set by the callbacks below. Only regId also gets a persisted copy.
     */
    public String regId;
    public String topic;
    public String alias;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        Log.e("pushdebug", "透传:" + miPushMessage);
        // The topic takes precedence over the alias. When both are set, only the topic is recorded
        // and alias keeps its earlier value.
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            topic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            alias = miPushMessage.getAlias();
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        Log.e("pushdebug", "点击通知栏:" + miPushMessage);
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            topic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            alias = miPushMessage.getAlias();
        }

        Message message = Message.obtain();
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            topic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            alias = miPushMessage.getAlias();
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        Log.e("pushdebug", "onCommandResult:" + miPushCommandMessage);

        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        // Missing or short argument lists yield null instead of an index error. For a register
        // command, the first argument is the registration ID.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // A result code of 0 means success. Any other code only logs, leaving regId and the
            // stored key unchanged.
            if (miPushCommandMessage.getResultCode() == 0L) {
                regId = cmdArg1;
                SpUtils.put("XiaoMiKey", cmdArg1);
                Log.e("pushdebug", "XiaoMI_onCommandResult==>" + regId);
            } else {
                Log.e("pushdebug", "XiaoMI_获取Regester失败");
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        Log.e("pushdebug", "onReceiveRegisterResult:" + miPushCommandMessage);
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);

    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        // Keeps the SDK's default handling of required permissions.
        super.onRequirePermissions(context, permissions);
    }

}
