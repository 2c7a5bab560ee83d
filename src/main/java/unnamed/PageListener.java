package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/**
 * Page events of a WebViewHelper. shouldOverrideUrl returns true when the app took the address
 * itself; by default the page loads it. A certificate error cancels the load unless
 * onReceivedSslError returns true (then the load goes on).
 */
public abstract class PageListener {

    public boolean shouldOverrideUrl(String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public boolean onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        return false;
    }
}
