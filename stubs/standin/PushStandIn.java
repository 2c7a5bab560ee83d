package standin;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.service.notification.StatusBarNotification;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the push clouds (Firebase Cloud Messaging, Xiaomi push) and for the system's
 * notification shade: it delivers tokens and messages to the push classes the app's manifest
 * declares, as those SDKs would, and clicks a shown notification.
 * <p>
 * Firebase: the manifest's service for action com.google.firebase.MESSAGING_EVENT is created and
 * started with the Intent the FCM SDK would send (NEW_TOKEN with "token", MESSAGING_EVENT with the
 * data as extras), in this thread, then destroyed. Xiaomi: a broadcast of RECEIVE_MESSAGE /
 * MESSAGE_ARRIVED to the app's package (the manifest's PushMessageReceiver gets it once the main
 * looper runs).
 */
public final class PushStandIn {

    private PushStandIn() {
    }

    /** FCM issued a new token. Returns false when the manifest declares no messaging service. */
    public static boolean sendFirebaseToken(Context context, String token) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN);
        intent.putExtra("token", token);
        return runFirebaseService(context, intent);
    }

    /** FCM delivered a data message (e.g. title, body, type). */
    public static boolean sendFirebaseMessage(Context context, Map<String, String> data) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        intent.putExtra("from", "standin");
        for (Map.Entry<String, String> e : data.entrySet()) {
            intent.putExtra(e.getKey(), e.getValue());
        }
        return runFirebaseService(context, intent);
    }

    /** Xiaomi push answered the registration with this id (result code 0). */
    public static void sendXiaomiRegister(Context context, String regId) {
        MiPushCommandMessage command = new MiPushCommandMessage();
        command.setCommand("register");
        command.setResultCode(0L);
        command.setCommandArguments(Collections.singletonList(regId));
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.putExtra(PushMessageReceiver.KEY_COMMAND, command);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Xiaomi push delivered a message: a pass-through one, or a notification message that arrived
     * (clicked = false) or was clicked (clicked = true).
     */
    public static void sendXiaomiMessage(Context context, MiPushMessage message, boolean clicked) {
        Intent intent = new Intent(message.getPassThrough() != 1 && !clicked
                ? PushMessageReceiver.ACTION_MESSAGE_ARRIVED : PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.putExtra(PushMessageReceiver.KEY_MESSAGE, message);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /** The user taps the newest notification the app shows. Returns false when none is shown. */
    public static boolean clickLatestNotification(Context context) throws PendingIntent.CanceledException {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification[] shown = manager.getActiveNotifications();
        if (shown.length == 0) {
            return false;
        }
        StatusBarNotification latest = shown[0];
        for (StatusBarNotification n : shown) {
            if (n.getPostTime() >= latest.getPostTime()) {
                latest = n;
            }
        }
        Notification notification = latest.getNotification();
        if (notification.contentIntent == null) {
            return false;
        }
        notification.contentIntent.send();
        return true;
    }

    private static boolean runFirebaseService(Context context, Intent intent) {
        Intent query = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        query.setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(query, 0);
        if (found == null || found.isEmpty()) {
            return false;
        }
        try {
            Class<?> type = Class.forName(found.get(0).serviceInfo.name, true, context.getClassLoader());
            Service service = (Service) type.getDeclaredConstructor().newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(service, context.getApplicationContext());
            service.onCreate();
            service.onStartCommand(intent, 0, 1);
            service.onDestroy();
            return true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot run " + found.get(0).serviceInfo.name, e);
        }
    }
}
