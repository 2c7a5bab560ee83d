/*
 * Abstract data-binding class for a device list layout that holds final references to its views: a
 * button, a checkbox, the binding of an included title bar, an image, a linear layout, a text view
 * and nine plain views. The constructor only stores what it is given and passes the binding
 * component, root view and local field count up to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DeviceListBinding extends ViewDataBinding {

    public final Button button;
    public final CheckBox checkBox;
    public boolean dirty;
    public final LayoutTitleBarBinding titleBar;
    public final ImageView imageView;
    public final LinearLayout layout;
    public final TextView titleView;
    public final View view10, view11, view3, view4, view5, view6, view7, view8, view9;

    /**
     * The view arguments arrive in ascending order, view3 to view11, and each is stored in the
     * field of the same name. localFieldCount goes to the superclass as the local field count.
     */
    public DeviceListBinding(Object bindingComponent, View view, int localFieldCount, Button button, CheckBox checkBox, LayoutTitleBarBinding layoutTitleBarBinding, ImageView imageView, LinearLayout linearLayout, TextView textView, View view3, View view4, View view5, View view6, View view7, View view8, View view9, View view10, View view11) {
        super(bindingComponent, view, localFieldCount);
        this.button = button;
        this.checkBox = checkBox;
        // titleBar is the binding object of an included layout, not a View, so that layout's own
        // views are reached through it.
        this.titleBar = layoutTitleBarBinding;
        this.imageView = imageView;
        this.layout = linearLayout;
        this.titleView = textView;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.view7 = view7;
        this.view8 = view8;
        this.view9 = view9;
        this.view10 = view10;
        this.view11 = view11;
    }
}
