// Stand-in for the Getui (com.igexin) SDK's vendor-plugin interface, which no registry serves: the
// members the app's Smartisan plugin (com.igexin.assist.control.st.SmartisanPushManager) implements.
package com.igexin.assist.control;

import android.content.Context;

public interface AbstractPushManager {
    String getToken(Context context);

    void register(Context context);

    void setSilentTime(Context context, int beginHour, int duration);

    void turnOffPush(Context context);

    void turnOnPush(Context context);

    void unregister(Context context);
}
