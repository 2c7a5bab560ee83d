/*
 * Holds the views of a screen that shows a six-digit code with one text view per digit, plus a
 * hash text, a content text and three share buttons, for a generated subclass to fill. The
 * subclass hands each view to the constructor and implements setViewModel. getViewModel returns
 * mViewModel, which nothing in this class assigns.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the temporary-password screen: the six digits, the text to share and the share buttons.
 */
public abstract class ActivityPhilipsBluetoothTemporaryBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView digit1;
    @NonNull
    public final TextView digit2;
    @NonNull
    public final TextView digit3;
    @NonNull
    public final TextView digit4;
    @NonNull
    public final TextView digit5;
    @NonNull
    public final TextView digit6;
    @NonNull
    public final TextView hashView;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView wechatShareButton;
    @NonNull
    public final TextView sessionShareButton;
    @NonNull
    public final TextView timelineShareButton;

    /**
     * Protected and assigned nowhere here, so only a subclass can set it; until then getViewModel
     * returns null. Typed Object, so any view model fits, but callers must cast it.
     */
    protected Object mViewModel;

    /**
     * Each view is stored once into a final field, so none can be swapped after construction.
     * localFieldCount goes to ViewDataBinding, which sizes its slots for observed fields by it.
     */
    protected ActivityPhilipsBluetoothTemporaryBinding(Object bindingComponent, View root, int localFieldCount, ImageView backButton, TextView digit1, TextView digit2, TextView digit3, TextView digit4, TextView digit5, TextView digit6, TextView hashView, TextView contentText, TextView wechatShareButton, TextView sessionShareButton, TextView timelineShareButton) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.digit1 = digit1;
        this.digit2 = digit2;
        this.digit3 = digit3;
        this.digit4 = digit4;
        this.digit5 = digit5;
        this.digit6 = digit6;
        this.hashView = hashView;
        this.contentText = contentText;
        this.wechatShareButton = wechatShareButton;
        this.sessionShareButton = sessionShareButton;
        this.timelineShareButton = timelineShareButton;
    }

    public abstract void setViewModel(@Nullable Object viewModel);

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }
}
