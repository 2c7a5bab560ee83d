/*
 * Holds the back icon, nickname field, a RecyclerView for nicknames and the confirm button; the
 * class keeps no view model.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the nickname step of access-point pairing.
 */
public abstract class ApStep7Binding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final EditText etNickname;
    @NonNull
    public final RecyclerView rvNickname;
    @NonNull
    public final Button btnConfirm;


    /**
     * Stores the four views as given after passing root and localFieldCount to ViewDataBinding.
     */
    protected ApStep7Binding(Object bindingComponent, View root, int localFieldCount, ImageView ivBack, EditText etNickname, RecyclerView rvNickname, Button btnConfirm) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.etNickname = etNickname;
        this.rvNickname = rvNickname;
        this.btnConfirm = btnConfirm;
    }
}
