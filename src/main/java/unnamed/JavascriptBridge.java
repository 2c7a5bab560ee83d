/*
 * Exposes methods to a WebView's JavaScript through @JavascriptInterface, each taking a payload
 * and a dsbridge CompletionHandler. The bridge holds the hosting
 * PhilipsJavascriptCallNativeActivity and uses it to finish the page or to open a
 * PhilipsJavascriptOfficialActivity from a JSON payload. clearActivity drops that reference.
 */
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

    public PhilipsJavascriptCallNativeActivity activity;

    public JavascriptBridge(PhilipsJavascriptCallNativeActivity activity) {
        this.activity = activity;
    }


    public void clearActivity(){
        activity = null;
    }
    //使用注解暴露供JS调用的Java方法

    @JavascriptInterface
    public void openCamera(Object payload, CompletionHandler<String> jsCallback) {
    }

    @JavascriptInterface
    public void openPhotoAlbum(Object payload, CompletionHandler<String> jsCallback) {
    }

    @JavascriptInterface
    public void onCloseWebView(Object payload, CompletionHandler<String> jsCallback) {
        activity.finish();
    }

    @JavascriptInterface
    public void onOpenWebView(Object payload, CompletionHandler<String> jsCallback)  {
        try
        {
            Log.e("ffff","js回传："+payload.toString());
            // The payload's toString must be JSON matching WebViewParameterBean; any exception
            // from parsing or launching is caught and ignored, and jsCallback is not completed on
            // either path.
            WebViewParameterBean webViewParameterBean = new Gson().fromJson(payload.toString(), WebViewParameterBean.class);
            PhilipsJavascriptOfficialActivity.start(activity,webViewParameterBean,0);
        }catch (Exception e){
        }
    }

    //测试
    @JavascriptInterface
    public void onAppTest(Object payload, CompletionHandler<String> jsCallback)  {
        // Passes the payload, with " [ asyn call]" appended, to jsCallback.complete.
        jsCallback.complete(payload + " [ asyn call]");
        // The toast shows after the callback has been completed, so JavaScript already has its
        // reply.
        ToastUtils.showLong("onAppTest");
    }

}
