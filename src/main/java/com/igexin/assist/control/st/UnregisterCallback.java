/*
 * Handles the push SDK's unregister result by resetting the manager's token to "", so getToken
 * returns empty afterward.
 */
package com.igexin.assist.control.st;

import android.util.Log;

import com.draberen.sdk.aidl.UPSUnRegisterCallback;
import com.draberen.sdk.bean.result.TokenResult;

class UnregisterCallback extends UPSUnRegisterCallback {
	final SmartisanPushManager pushManager;
	public UnregisterCallback(SmartisanPushManager pushManager) {
		super();
		this.pushManager = pushManager;
	}
	@Override
	public void onResult(TokenResult result) {
		// The token is cleared before logging and regardless of the result code.
		SmartisanPushManager.setToken(pushManager, "");
		Log.d(SmartisanPushManager.TAG, "unregister:" + result.getResultCode() + " "
				+ result.getReason());
	}
}
