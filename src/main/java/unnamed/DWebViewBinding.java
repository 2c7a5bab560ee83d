/*
 * Data-binding base for a layout whose only child view is a DWebView; the constructor forwards the
 * root and field count to ViewDataBinding and keeps the web view.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import wendu.dsbridge.DWebView;

public abstract class DWebViewBinding extends ViewDataBinding {
    public final DWebView webView;

    public DWebViewBinding(Object bindingComponent, View root, int localFieldCount,
                           DWebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }
}
