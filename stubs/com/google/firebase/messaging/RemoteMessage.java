// Stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging is not served): a
// message built from the delivering Intent's extras. Data are the plain string extras; the
// notification part comes from "gcm.notification.title" / "gcm.notification.body".
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public Map<String, String> getData() {
        if (data == null) {
            data = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    data.put(key, (String) value);
                }
            }
        }
        return data;
    }

    /**
     * This reads only the title and body under the gcm.notification. keys, while Firebase's class
     * also reads the gcm.n. keys and many more notification fields.
     */
    public Notification getNotification() {
        String title = bundle.getString("gcm.notification.title");
        String body = bundle.getString("gcm.notification.body");
        return title == null && body == null ? null : new Notification(title, body);
    }

    @Override
    public String toString() {
        return "RemoteMessage" + getData();
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
