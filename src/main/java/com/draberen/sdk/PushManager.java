/*
 * Entry point for the push API. It checks the caller's input and keeps a ten-second gap between
 * token registrations. Each valid request goes to the shared PushCore singleton under a named
 * action. Invalid input is reported back through the supplied callback with a numeric code instead
 * of being thrown. Valid requests go to PushCore.sendRequest, which reports the outcome through
 * the same callback.
 */
package com.draberen.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.draberen.sdk.util.AppInfo;
import com.draberen.sdk.aidl.UPSRegisterCallback;
import com.draberen.sdk.aidl.UPSTurnCallBack;
import com.draberen.sdk.aidl.UPSUnRegisterCallback;
import com.draberen.sdk.core.PushCore;

public class PushManager {

	private static PushManager instance;
	// 'ups.register'
	private long lastRegisterTime = 0;

	private PushManager() {
	}

	public static PushManager getInstance() {
		if (instance == null) {
			synchronized (PushManager.class) {
				if (instance == null) {
					instance = new PushManager();
				}
			}
		}
		return instance;
	}

	public String getVersion(Context context) {
		return "1.0.0";
	}

	public void registerToken(Context context, String appid, String transmissionAppid, String transmissionAppkey,
							  UPSRegisterCallback callback) {
		if (context == null || TextUtils.isEmpty(appid)) {
			PushCore.getInstance().sendResult(callback, 4, "context or appid is empty");
			return;
		}
		// Example: a second call 4000 ms after the first gives a difference below 10000. It is
		// rejected with code 1002, and the stored time stays unchanged, so the gap is always
		// measured from the last accepted call.
		if (lastRegisterTime != 0) {
			if (SystemClock.elapsedRealtime() - lastRegisterTime < 10000L) {
				PushCore.getInstance().sendResult(callback, 1002,
						"please wait 10 seconds since most recent register");
				return;
			}
		}
		// The timestamp is set before the request is sent. A request that later fails still blocks
		// retries for ten seconds.
		lastRegisterTime = SystemClock.elapsedRealtime();
		Bundle bundle = new Bundle();
		bundle.putString("appid", appid);
		// The app name travels with appid in the extras, which sendRequest merges into the request
		// intent.
		bundle.putString("appname", AppInfo.getAppName(context));
		PushCore.getInstance().sendRequest(context, "ups.register", bundle, callback);
	}

	public void unRegisterToken(Context context, UPSUnRegisterCallback callback) {
		// No extras are sent; sendRequest adds the stored token and the package name itself.
		PushCore.getInstance().sendRequest(context, "ups.unregister", null, callback);
	}

	public void turnOnPush(Context context, UPSTurnCallBack upsTurnCallBack) {
		if (context == null) {
			PushCore.getInstance().sendResult(upsTurnCallBack, 4, "call - > turnOnPush " +
					"failed, context = null");
			return;
		}
		PushCore.getInstance().sendRequest(context, "ups.turnOn", null, upsTurnCallBack);
	}

	public void turnOffPush(Context context, UPSTurnCallBack upsTurnCallBack) {
		if (context == null) {
			PushCore.getInstance().sendResult(upsTurnCallBack, 4, "call - > turnOffPush " +
					"failed, context = null");
			return;
		}
		PushCore.getInstance().sendRequest(context, "ups.turnOff", null, upsTurnCallBack);
	}
}
