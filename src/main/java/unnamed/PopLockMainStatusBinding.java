/*
 * Connects the layout's root LinearLayout, arrow ImageView and content TextView to the abstract
 * PopLockStatusBinding, and writes the content string into the text view. setContent stores the
 * text, sets a dirty bit and requests a rebind. executeBindings later reads and clears the bits
 * under the lock, then writes the stored text. The bits are 0x1 for content set, 0x2 for a full
 * invalidation and 0x4 for an observed field change.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.philips.easykey.lock.R;

/**
 * Maps the views of pop_lock_main_status and runs its bindings.
 */
public class PopLockMainStatusBinding extends PopLockStatusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only views with ids are recorded: arrow at index 1 and content_text at index 2. Index 0
        // is the root, which makes the three slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrow, 1);
        sViewsWithIds.put(R.id.content_text, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Any nonzero value means a rebind is pending; the constructor's invalidateAll replaces this
     * initial value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public PopLockMainStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PopLockMainStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local observable fields handed to ViewDataBinding.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings writes the initial content, even
        // when it is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are replaced; any nonzero value still makes
            // executeBindings set the text.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 100 is the id used for content here and in notifyPropertyChanged; any other id returns
        // false and changes nothing.
        if (100 == variableId) {
            setContent((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setContent(@Nullable String content) {
        this.mContent = content;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed LiveData feeds the views, so any change needs a rebind.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String content = this.mContent;
        // Any dirty bit rewrites the text from mContent. Flags are cleared inside the lock before
        // the write, so a setContent that runs meanwhile sets a new bit and triggers another
        // rebind.
        if (dirtyFlags != 0) {
            this.contentText.setText(content);
        }
    }
}
