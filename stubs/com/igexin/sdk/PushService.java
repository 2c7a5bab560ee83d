// Stand-in for the Getui (com.igexin) SDK's push core service, which no registry serves; the app
// declares a subclass (push/GeTuiPushService) for the SDK to run. It keeps no connection and
// receives nothing; it only lives as a started service.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
