package com.draberen.sdk.aidl;

import android.content.Context;
import android.content.Intent;

import com.draberen.sdk.bean.result.TokenResult;

/**
 * Answer of "ups.register": the token the push service issued, or an empty one with the failure's
 * code and reason.
 */
public abstract class UPSRegisterCallback implements ICallbackResult {

    public abstract void onToken(TokenResult result);

    @Override
    public void onResult(Context context, Intent intent) {
        onToken(new TokenResult(intent.getStringExtra("token"), intent.getIntExtra("resultCode", 0),
                intent.getStringExtra("reason")));
    }
}
