/*
 * Receives the push SDK's turn-off result and only logs its result code and reason; the stored
 * manager reference is not read here.
 */
package com.igexin.assist.control.st;

import android.util.Log;

import com.draberen.sdk.aidl.UPSTurnCallBack;
import com.draberen.sdk.bean.result.CodeResult;

class TurnOffCallback extends UPSTurnCallBack {
	final SmartisanPushManager pushManager;
	public TurnOffCallback(SmartisanPushManager pushManager) {
		super();
		this.pushManager = pushManager;
	}

	@Override
	public void onResult(CodeResult result) {
		Log.d(SmartisanPushManager.TAG, "turn off push:" + result.getResultCode() + " "
				+ result.getReason());
	}
}
