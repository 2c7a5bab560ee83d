/*
 * Abstract data-binding holder for one layout. The constructor hands the binding component, root
 * view and local field count to ViewDataBinding, then stores each child view in a final field.
 * mViewModel is a separate mutable field for the AddApDeviceViewModel that binding code reads.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.philips.easykey.lock.activity.device.ap.AddApDeviceViewModel;
import com.philips.easykey.lock.widget.CircularProgressView;

public abstract class ApDeviceAddBinding extends ViewDataBinding {
    /**
     * Every view field is assigned once in the constructor from the value passed in, and no field
     * is checked for null.
     */
    public final CircularProgressView progressView;
    public final ConstraintLayout rootLayout;
    public final ImageView backIcon;
    public final ImageView wifiIcon;
    public final ImageView successIcon;
    public final ImageView errorIcon;
    public final TextView titleText;
    public final TextView tipText;
    public final TextView stepText;
    public final TextView nextText;
    public final TextView retryText;
    public final TextView hintText;
    /**
     * Not set by the constructor, so it stays null until assigned, and binding code must cope with
     * a missing view model.
     */
    public AddApDeviceViewModel mViewModel;

    /**
     * The view arguments are expected to be children of _root that have already been inflated, and
     * they are stored exactly as given.
     */
    public ApDeviceAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 CircularProgressView progressView, ConstraintLayout rootLayout, ImageView backIcon, ImageView wifiIcon, ImageView successIcon,
                                 ImageView errorIcon, TextView titleText, TextView tipText, TextView stepText, TextView nextText, TextView retryText,
                                 TextView hintText) {
        // The superclass must be initialised first; _localFieldCount tells ViewDataBinding how
        // many observable local fields this binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.progressView = progressView;
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.wifiIcon = wifiIcon;
        this.successIcon = successIcon;
        this.errorIcon = errorIcon;
        this.titleText = titleText;
        this.tipText = tipText;
        this.stepText = stepText;
        this.nextText = nextText;
        this.retryText = retryText;
        this.hintText = hintText;
    }
}
