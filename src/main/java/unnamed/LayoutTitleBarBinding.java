package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.philips.easykey.lock.R;

/**
 * Binding of the title bar (layout_title_bar) that most screens include: a back button on the
 * left, the title in the middle and an optional text or icon on the right. The layout has no
 * variables; the screens set the views directly.
 */
public class LayoutTitleBarBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.tv_right, 3);
        sViewsWithIds.put(R.id.iv_right, 4);
    }

    /** The root of the title bar. */
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView titleText;
    /** Right-hand text, hidden until a screen shows it. */
    @NonNull
    public final TextView tvRight;
    /** Right-hand icon, hidden until a screen shows it. */
    @NonNull
    public final ImageView ivRight;

    public long mDirtyFlags = -1L;

    public LayoutTitleBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutTitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleLayout = (RelativeLayout) bindings[0];
        this.titleLayout.setTag(null);
        this.backButton = (ImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.tvRight = (TextView) bindings[3];
        this.ivRight = (ImageView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
