package com.philips.easykey.lock.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.philips.easykey.lock.MyApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * The screen the WeChat app opens (package + ".wxapi.WXEntryActivity", as the WeChat SDK
 * requires) to hand back the result of a request. A granted sign-in (SendAuth) passes its code to
 * the login callback set by the screen that asked, and is kept as the last authorisation code;
 * other results only close this screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /** Told the code of a granted WeChat sign-in. */
    public interface LoginCallback {
        void onLoginResult(String code);
    }

    private static LoginCallback loginCallback;
    private static String lastAuthCode;

    public static void setLoginCallback(LoginCallback callback) {
        loginCallback = callback;
    }

    /** The code of the last granted WeChat sign-in, or null. */
    public static String getLastAuthCode() {
        return lastAuthCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().getWxApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        MyApplication.getInstance().getWxApi().handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            lastAuthCode = ((SendAuth.Resp) resp).code;
            if (loginCallback != null) {
                loginCallback.onLoginResult(lastAuthCode);
            }
        }
    }
}
