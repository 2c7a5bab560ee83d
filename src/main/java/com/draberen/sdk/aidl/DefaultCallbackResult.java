package com.draberen.sdk.aidl;

import android.content.Context;
import android.content.Intent;

/**
 * Callback for requests whose answer nobody reads (the channel-id request sent on connect).
 */
public class DefaultCallbackResult implements ICallbackResult {
    @Override
    public void onResult(Context context, Intent intent) {
    }
}
