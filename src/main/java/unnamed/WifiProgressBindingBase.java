/*
 * Holds a final reference to each view of the send-Wi-Fi layout, each set once when the binding is
 * built. The constructor passes bindingComponent, root and localFieldCount to ViewDataBinding,
 * then assigns every other argument to the field of the same name. The class is abstract and adds
 * no behaviour beyond these references.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.philips.easykey.lock.widget.PhilipsWifiVideoCircleProgress;

/**
 * Binding of the send-Wi-Fi step of Wi-Fi+Bluetooth pairing: countdown, and the state of sending, network and bind.
 */
public abstract class WifiProgressBindingBase extends ViewDataBinding {

    /**
     * The circular progress view. As with every field here, it is the instance given to the
     * constructor and it is never replaced.
     */
    @NonNull
    public final PhilipsWifiVideoCircleProgress progressBar;
    @NonNull
    public final ConstraintLayout clSendAdmin;
    /**
     * A nested binding of the title bar layout rather than a View, so the title bar's own views
     * are reached through it.
     */
    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final ImageView ivBind;
    @NonNull
    public final ImageView ivConfigNetwork;
    @NonNull
    public final ImageView ivSendWifiInfo;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final LinearLayout llBindSuccess;
    @NonNull
    public final LinearLayout llNetworkSuccess;
    @NonNull
    public final LinearLayout llSendWifiInfo;
    @NonNull
    public final TextView tvBind;
    @NonNull
    public final TextView tvCloseRouter;
    @NonNull
    public final TextView tvCountdown;
    @NonNull
    public final TextView tvConfigNetwork;
    @NonNull
    public final TextView tvSendWifiInfo;
    /**
     * Nine plain Views follow: vTask1 to vTask5, interleaved with vTask1N2Line to vTask4N5Line.
     * They are typed only as View, so only View methods can be called on them without a cast.
     */
    @NonNull
    public final View vTask1;
    @NonNull
    public final View vTask1N2Line;
    @NonNull
    public final View vTask2;
    @NonNull
    public final View vTask2N3Line;
    @NonNull
    public final View vTask3;
    @NonNull
    public final View vTask3N4Line;
    @NonNull
    public final View vTask4;
    @NonNull
    public final View vTask4N5Line;
    @NonNull
    public final View vTask5;

    /**
     * Takes 27 arguments: the three for ViewDataBinding first, then one per field in declaration
     * order. A swapped pair of arguments of the same type would still compile and bind the wrong
     * views.
     */
    protected WifiProgressBindingBase(Object bindingComponent, View root, int localFieldCount, PhilipsWifiVideoCircleProgress progressBar, ConstraintLayout clSendAdmin, LayoutTitleBarBinding titleBar, ImageView ivBind, ImageView ivConfigNetwork, ImageView ivSendWifiInfo, LinearLayout linearLayout, LinearLayout llBindSuccess, LinearLayout llNetworkSuccess, LinearLayout llSendWifiInfo, TextView tvBind, TextView tvCloseRouter, TextView tvCountdown, TextView tvConfigNetwork, TextView tvSendWifiInfo, View vTask1, View vTask1N2Line, View vTask2, View vTask2N3Line, View vTask3, View vTask3N4Line, View vTask4, View vTask4N5Line, View vTask5) {
        // Java requires the superclass call to come first; the three values go to ViewDataBinding
        // unchanged.
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.clSendAdmin = clSendAdmin;
        this.titleBar = titleBar;
        this.ivBind = ivBind;
        this.ivConfigNetwork = ivConfigNetwork;
        this.ivSendWifiInfo = ivSendWifiInfo;
        this.linearLayout = linearLayout;
        this.llBindSuccess = llBindSuccess;
        this.llNetworkSuccess = llNetworkSuccess;
        this.llSendWifiInfo = llSendWifiInfo;
        this.tvBind = tvBind;
        this.tvCloseRouter = tvCloseRouter;
        this.tvCountdown = tvCountdown;
        this.tvConfigNetwork = tvConfigNetwork;
        this.tvSendWifiInfo = tvSendWifiInfo;
        this.vTask1 = vTask1;
        this.vTask1N2Line = vTask1N2Line;
        this.vTask2 = vTask2;
        this.vTask2N3Line = vTask2N3Line;
        this.vTask3 = vTask3;
        this.vTask3N4Line = vTask3N4Line;
        this.vTask4 = vTask4;
        this.vTask4N5Line = vTask4N5Line;
        this.vTask5 = vTask5;
    }
}
