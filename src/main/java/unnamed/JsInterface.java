package unnamed;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ToastUtils;

/**
 * What the official web pages call on the app ("injectedObject"): a tapped picture, a tapped list
 * item and the page source, which the page reports after the app injected its scripts.
 */
public class JsInterface {
    public final Activity activity;

    public JsInterface(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void imageClick(String src) {
        LogUtil3.debug("web image " + src);
        activity.runOnUiThread(() -> ToastUtils.showShort(src));
    }

    @JavascriptInterface
    public void textClick(String type, String itemPk) {
        LogUtil3.debug("web item " + type + " " + itemPk);
    }

    @JavascriptInterface
    public void showSource(String html) {
        LogUtil3.debug("web source " + (html == null ? 0 : html.length()) + " chars");
    }
}
