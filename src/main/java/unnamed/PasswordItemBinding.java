/*
 * Abstract data binding for one row of a lock's password list, exposing the row's views as final
 * fields: a selection image, the nickname and password texts, and two divider views. A concrete
 * subclass finds these views in the inflated layout and hands them to the constructor, which
 * passes the rest on to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a row of the password list of a BF Bluetooth lock: number, nickname and the selection mark.
 */
public abstract class PasswordItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView selectView;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final TextView passwordText;
    @NonNull
    public final View vLine;
    @NonNull
    public final View vLineOne;

    protected PasswordItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView selectView, TextView nicknameText, TextView passwordText, View vLine, View vLineOne) {
        super(bindingComponent, root, localFieldCount);
        this.selectView = selectView;
        this.nicknameText = nicknameText;
        this.passwordText = passwordText;
        this.vLine = vLine;
        this.vLineOne = vLineOne;
    }
}
