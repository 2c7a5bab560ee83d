/*
 * Receives the push SDK's registration result, stores the token on the owning manager with an
 * "ST_" prefix, and queues it as a "token" message through MessageManger so the rest of the
 * program can pick it up; empty tokens are logged and dropped.
 */
package com.igexin.assist.control.st;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.assist.MessageBean;
import com.igexin.assist.action.MessageManger;
import com.draberen.sdk.aidl.UPSRegisterCallback;
import com.draberen.sdk.bean.result.TokenResult;

class RegisterCallback extends UPSRegisterCallback {

	final Context context;
	final SmartisanPushManager pushManager;
	
	public RegisterCallback(SmartisanPushManager pushManager, Context context) {
		super();
		this.pushManager = pushManager;
		this.context = context;
	}


	@Override
	public void onToken(TokenResult result) {
		Log.d(SmartisanPushManager.TAG, "register:" + result.getResultCode() + " "
				+ result.getReason());
		// An empty or null token leaves the manager's token unchanged and posts no message.
		if (TextUtils.isEmpty(result.getToken())) {
			return;
		}
		SmartisanPushManager.setToken(pushManager, "ST_" + result.getToken());
		
		MessageBean msg = new MessageBean(context,
				"token", SmartisanPushManager.getToken2(pushManager));
		MessageManger.getInstance().addMessage(msg);
		Log.d(SmartisanPushManager.TAG, "register token:" + SmartisanPushManager.getToken2(pushManager));
	}
}
