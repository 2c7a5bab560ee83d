/*
 * Data-binding base for a page pairing a platform WebView with left and right buttons and an
 * embedded title bar binding. The constructor passes the root view and local field count to
 * ViewDataBinding, then stores each child reference in a final field for direct access.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
    public final Button btnLeft;
    public final Button btnRight;
    public final LayoutTitleBarBinding titleBar;
    public final WebView webView;

    public WebViewBinding(Object bindingComponent, View root, int localFieldCount,
                          Button btnLeft, Button btnRight, LayoutTitleBarBinding titleBar,
                          WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.titleBar = titleBar;
        this.webView = webView;
    }
}
