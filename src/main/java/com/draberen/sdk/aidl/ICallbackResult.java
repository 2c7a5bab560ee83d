package com.draberen.sdk.aidl;

import android.content.Context;
import android.content.Intent;

/**
 * Receives the push service's answer to one request, as an Intent whose extras hold "resultCode",
 * "reason" and the request's data (e.g. "token").
 */
public interface ICallbackResult {
    void onResult(Context context, Intent intent);
}
