/*
 * Turns the push service's answer to a turn-on or turn-off request into a CodeResult and passes it
 * to the subclass's onResult(CodeResult).
 */
package com.draberen.sdk.aidl;

import android.content.Context;
import android.content.Intent;

import com.draberen.sdk.bean.result.CodeResult;

/**
 * Answer of "ups.turnOn" and "ups.turnOff".
 */
public abstract class UPSTurnCallBack implements ICallbackResult {

    public abstract void onResult(CodeResult result);

    @Override
    public void onResult(Context context, Intent intent) {
        // A missing resultCode extra becomes 0, and a missing reason stays null.
        onResult(new CodeResult(intent.getIntExtra("resultCode", 0), intent.getStringExtra("reason")));
    }
}
