/*
 * Data-binding base for a layout with two icons and three labels. The views are fixed at
 * construction, while the two text values are public fields whose setters are left abstract for a
 * concrete subclass.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DeviceInfoBinding2 extends ViewDataBinding {
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public String firstText;
    public String secondText;

    public DeviceInfoBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView firstIcon, ImageView secondIcon, TextView firstLabel, TextView secondLabel, TextView thirdLabel) {
        // The parent constructor gets the binding component, root view and local field count
        // unchanged, before any view reference is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    /**
     * Declared abstract, so nothing in this class writes firstText.
     */
    public abstract void setFirstText(String firstText);

    public abstract void setSecondText(String secondText);
}
