/*
 * Receives broadcasts and tests for the "CLICK_NOTIFICATION" action, whose branch is empty, so no
 * broadcast leads to any work.
 */
package com.philips.easykey.lock.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("CLICK_NOTIFICATION")) {
        }
    }
}
