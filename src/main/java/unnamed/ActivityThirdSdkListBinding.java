/*
 * Pairs the included toolbar's binding with a WebView and declares no binding variables, so
 * whatever page it shows is loaded outside this class.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the third-party SDK list, a web page under the title bar.
 */
public abstract class ActivityThirdSdkListBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding includedToolbar;
    @NonNull
    public final WebView webView;

    /**
     * Forwards localFieldCount to ViewDataBinding and keeps the two views in final fields.
     */
    protected ActivityThirdSdkListBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitleBarBinding includedToolbar, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.includedToolbar = includedToolbar;
        this.webView = webView;
    }
}
