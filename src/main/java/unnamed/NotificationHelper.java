/*
 * Posts each push message as its own notification, numbered from a process-wide counter, on one
 * high-importance channel that is registered again before every post on Android O and later.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.utils.NotificationClickReceiver;

/**
 * Shows a push message as a notification. Its click is broadcast to NotificationClickReceiver with
 * action "CLICK_NOTIFICATION" and the extras of the given Intent.
 */
public class NotificationHelper {

    public static final String CHANNEL_ID = "push_message";
    public static final String ACTION_CLICK = "CLICK_NOTIFICATION";

    /**
     * Counter shared by all calls; the synchronized method keeps two concurrent posts from getting
     * the same id.
     */
    private static int nextId = 1;

    public static synchronized void sendNotification(Context context, String title, String content, int smallIcon, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second channel, so
            // repeating this before each post is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_HIGH));
        }
        // The id serves both as the notification id and as the PendingIntent request code, so each
        // notification keeps its own click extras instead of FLAG_UPDATE_CURRENT overwriting those
        // of an earlier one.
        int id = nextId++;
        Intent click = new Intent(context, NotificationClickReceiver.class);
        click.setAction(ACTION_CLICK);
        // Without an intent or without extras, the receiver gets only the action.
        if (intent != null && intent.getExtras() != null) {
            click.putExtras(intent.getExtras());
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 12 and later reject a PendingIntent without a mutability flag, and
            // FLAG_IMMUTABLE exists only from API 23.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, click, flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(id, builder.build());
    }
}
