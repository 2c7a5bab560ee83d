package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the lock-state popup: the state text under an arrow that the screen moves to point at the lock.
 */
public abstract class PopLockStatusBinding extends ViewDataBinding {

    @NonNull
    public final ImageView arrow;
    @NonNull
    public final TextView contentText;

    protected String mContent;

    protected PopLockStatusBinding(Object bindingComponent, View root, int localFieldCount, ImageView arrow, TextView contentText) {
        super(bindingComponent, root, localFieldCount);
        this.arrow = arrow;
        this.contentText = contentText;
    }

    public abstract void setContent(@Nullable String content);

    @Nullable
    public String getContent() {
        return mContent;
    }
}
