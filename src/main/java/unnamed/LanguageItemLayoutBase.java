/*
 * Abstract data binding for one language row, holding its selection ImageView and two TextViews as
 * public fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a row of the language list.
 */
public abstract class LanguageItemLayoutBase extends ViewDataBinding {

    @NonNull
    public final ImageView cbSelected;
    @NonNull
    public final TextView tvLange;
    @NonNull
    public final TextView zhText;

    /**
     * Subclasses pass in the views already found in the row, and the order of the arguments
     * decides which field gets which view.
     */
    protected LanguageItemLayoutBase(Object bindingComponent, View root, int localFieldCount, ImageView cbSelected, TextView tvLange, TextView zhText) {
        super(bindingComponent, root, localFieldCount);
        this.cbSelected = cbSelected;
        this.tvLange = tvLange;
        this.zhText = zhText;
    }
}
