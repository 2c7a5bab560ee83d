/*
 * Holds the views of a web page screen: the title row, its back icon and title text, and the web
 * view. A subclass constructor hands these in, and getUrl reads back the url variable.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a web page with its own title row.
 */
public abstract class LoadH5Binding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clTitle;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final WebView webView;

    /**
     * No setter is declared here, so getUrl returns null until a subclass or code in the same
     * package assigns this field.
     */
    protected String mUrl;

    protected LoadH5Binding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clTitle, ImageView ivBack, TextView titleView, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.clTitle = clTitle;
        this.ivBack = ivBack;
        this.titleView = titleView;
        this.webView = webView;
    }

    public String getUrl() {
        return mUrl;
    }
}
