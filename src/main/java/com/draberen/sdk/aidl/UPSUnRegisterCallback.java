/*
 * Turns the answer to "ups.unregister" into a TokenResult holding the token, code and reason, and
 * hands it to the subclass's onResult(TokenResult).
 */
package com.draberen.sdk.aidl;

import android.content.Context;
import android.content.Intent;

import com.draberen.sdk.bean.result.TokenResult;

/**
 * Answer of "ups.unregister".
 */
public abstract class UPSUnRegisterCallback implements ICallbackResult {

    public abstract void onResult(TokenResult result);

    @Override
    public void onResult(Context context, Intent intent) {
        // If an extra is absent, the token or reason is null and the code is 0.
        onResult(new TokenResult(intent.getStringExtra("token"), intent.getIntExtra("resultCode", 0),
                intent.getStringExtra("reason")));
    }
}
