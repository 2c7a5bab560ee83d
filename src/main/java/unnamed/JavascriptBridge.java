package unnamed;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.philips.easykey.lock.activity.device.videolock.PhilipsJavascriptCallNativeActivity;
import com.philips.easykey.lock.activity.device.videolock.PhilipsJavascriptOfficialActivity;
import com.philips.easykey.lock.bean.WebViewParameterBean;

import wendu.dsbridge.CompletionHandler;

//JavaScript要调用的Java类
public class JavascriptBridge {

    /**
     * Set in the constructor and cleared by clearActivity. onCloseWebView and onOpenWebView use it
     * without a check.
     */
    public PhilipsJavascriptCallNativeActivity activity;

    public JavascriptBridge(PhilipsJavascriptCallNativeActivity activity) {
        this.activity = activity;
    }


    public void clearActivity(){
        activity = null;
    }
    //使用注解暴露供JS调用的Java方法

    @JavascriptInterface
    public void openCamera(Object healthGsonVariableObject, CompletionHandler<String> jsCallback2) {
    }

    @JavascriptInterface
    public void openPhotoAlbum(Object healthGsonVariableObject, CompletionHandler<String> jsCallback2) {
    }

    @JavascriptInterface
    public void onCloseWebView(Object healthGsonVariableObject, CompletionHandler<String> jsCallback2) {
        activity.finish();
    }

    @JavascriptInterface
    public void onOpenWebView(Object healthGsonVariableObject, CompletionHandler<String> jsCallback2)  {
        try
        {
            Log.e("ffff","js回传："+healthGsonVariableObject.toString());
            // The payload's toString() is parsed as JSON and passed to start with 0. Any
            // exception, parse errors included, is dropped and nothing opens.
            WebViewParameterBean webViewParameterBean = new Gson().fromJson(healthGsonVariableObject.toString(), WebViewParameterBean.class);
            PhilipsJavascriptOfficialActivity.start(activity,webViewParameterBean,0);
        }catch (Exception e){
        }
    }

    //测试
    @JavascriptInterface
    public void onAppTest(Object healthGsonVariableObject, CompletionHandler<String> jsCallback2)  {
        // Passes the payload, with " [ asyn call]" appended, to jsCallback2.a.
        jsCallback2.complete(healthGsonVariableObject + " [ asyn call]");
        ToastUtils.showLong("onAppTest");
    }

}
