/*
 * Handles Firebase Cloud Messaging callbacks. A fresh token goes from onNewToken to saveToken,
 * which hands it to uploadPushId with type 6 and then stores it locally under "HUAWEI_KEY".
 * uploadPushId sends a request only when both the encrypted stored "user_id" and the push id are
 * non-empty; otherwise it logs and returns. An incoming message with a non-empty data map becomes
 * a local notification built from its "title" and "body" entries.
 */
package com.philips.easykey.lock.push;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import java.util.Map;

import unnamed.LogUtil3;
import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import unnamed.MmkvHelper;
import unnamed.NotificationHelper;
import unnamed.SpUtils;
import unnamed.Stoppable;

public class GooglePushService extends FirebaseMessagingService {
    public String tag = getClass().getSimpleName();

    public final void saveToken(String token) {
        Log.e(tag, "sending token to server.");
        // The upload runs before the local save, and the token is saved even when the upload is
        // skipped for a missing user id.
        uploadPushId(6,token);
        SpUtils.put("HUAWEI_KEY",token);
    }

    public final void showNotification(Map<String, String> data) {
        String title = data.get("title");
        String msg = data.get("body");
        String type =data.get("type");
        Intent intent = new Intent();
        // Missing "title" or "body" keys give null values here, and the Intent carries no target
        // or extras.
        NotificationHelper.sendNotification(this, title, msg, R.mipmap.ic_launcher,intent);
    }

    public void uploadPushId(int type,String pushId) {
        String userid = MmkvHelper.getEncryptedString("user_id");
        // Either value being empty ends the call with only a log line; nothing retries later.
        if (TextUtils.isEmpty(userid)||TextUtils.isEmpty(pushId)) {
            LogUtil3.debug("jpushid上传失败");
            return;
        }
        HttpObserver<BaseResult> stringHttpObserver = new HttpObserver<BaseResult>() {
            @Override
            public void onSubscribe(Stoppable stoppable) {

            }

            @Override
            public void onAckErrorCode(BaseResult baseResult) {

            }

            @Override
            public void onFailed(Throwable e) {

                LogUtil3.debugWithTag("videopath","pushid上传失败");
            }

            @Override
            public void onSuccess(BaseResult baseResult) {
                LogUtil3.debugWithTag("videopath","pushid上传失败,服务返回:"+baseResult);
            }
        };

        // The observer only logs on failure or success, so a failed upload changes no state.
        LockHttpApi.pushNotification( userid,pushId,type)
                .subscribe(stringHttpObserver);

    }

    public GooglePushService() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        if (!TextUtils.isEmpty(token))
            saveToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.e("ffff", "收到推送："+remoteMessage.getData());
        remoteMessage.getNotification();
        // Only the data payload is used; a message whose data map is empty shows nothing here.
        if (remoteMessage.getData().size() > 0) {
            showNotification(remoteMessage.getData());
        }

    }
}
