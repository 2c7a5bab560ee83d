/*
 * Abstract holder of the menu's rows; the constructor only stores the views the concrete binding
 * found. Each of the five key types has a flag, with an abstract setter that the concrete binding
 * implements and a getter that reads the stored value back.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the key-type menu of a Wi-Fi lock: one row per key type, each shown only when the lock supports it.
 */
public abstract class ActivityMqttPasswordBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final RelativeLayout passwordItem;
    @NonNull
    public final RelativeLayout fingerprintItem;
    @NonNull
    public final RelativeLayout cardItem;
    @NonNull
    public final RelativeLayout faceItem;
    @NonNull
    public final RelativeLayout shareItem;

    /**
     * The flags start false, so until a setter runs each getter reports its row as not to be
     * shown.
     */
    protected boolean mShowPassword;
    protected boolean mShowFingerprint;
    protected boolean mShowCard;
    protected boolean mShowFace;
    protected boolean mShowShare;

    /**
     * The five rows arrive in the order password, fingerprint, card, face, share, the same order
     * as the flags below.
     */
    protected ActivityMqttPasswordBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitleBarBinding titleBar, RelativeLayout passwordItem, RelativeLayout fingerprintItem, RelativeLayout cardItem, RelativeLayout faceItem, RelativeLayout shareItem) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.passwordItem = passwordItem;
        this.fingerprintItem = fingerprintItem;
        this.cardItem = cardItem;
        this.faceItem = faceItem;
        this.shareItem = shareItem;
    }

    public abstract void setShowPassword(boolean showPassword);

    public boolean isShowPassword() {
        return mShowPassword;
    }

    public abstract void setShowFingerprint(boolean showFingerprint);

    public boolean isShowFingerprint() {
        return mShowFingerprint;
    }

    public abstract void setShowCard(boolean showCard);

    public boolean isShowCard() {
        return mShowCard;
    }

    public abstract void setShowFace(boolean showFace);

    public boolean isShowFace() {
        return mShowFace;
    }

    public abstract void setShowShare(boolean showShare);

    public boolean isShowShare() {
        return mShowShare;
    }
}
