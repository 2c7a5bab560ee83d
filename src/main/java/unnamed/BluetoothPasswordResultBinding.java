/*
 * Binds the result screen after adding a password: a boolean, selected, switches between the input
 * field and the hint text, and a content string is linked both ways with the input. The three
 * setters store their value, set their own dirty bit and request a rebind. executeBindings then
 * writes content into the input when it changed and sets both visibilities. Typed text goes back
 * into content through the TextWatcher. Invalidation, pending checks and the lifecycle owner are
 * also passed to the included title bar.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.philips.easykey.lock.R;

/**
 * Maps the add-password result of a Bluetooth lock: on success (selected) the nickname field, two-way into content; on failure the reason in tvHint.
 */
public class BluetoothPasswordResultBinding extends ActionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: 0 is the root, 1 the title bar include, and 2 to 6 the views with ids
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"layout_title_bar"}, new int[] {1}, new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_subtitle, 3);
        sViewsWithIds.put(R.id.et_input, 4);
        sViewsWithIds.put(R.id.tv_hint, 5);
        sViewsWithIds.put(R.id.btn_confirm, 6);
    }

    private Object mViewModel;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public BluetoothPasswordResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BluetoothPasswordResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the views in its own order, so slots are passed out of index order:
        // the button (6) first, then the input (4), include (1), title (2), subtitle (3) and hint
        // (5).
        super(bindingComponent, root, 1
                , (Button) bindings[6]
                , (EditText) bindings[4]
                , (LayoutTitleBarBinding) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        this.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Writes content straight into the field with no dirty bit, so typing never schedules
            // a rebind.
            @Override
            public void afterTextChanged(Editable s) {
                // Two-way binding: the typed text goes back into the variable.
                content = s.toString();
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit here, since the three setters use 0x1, 0x2 and 0x4 and
            // field changes use 0x10.
            mDirtyFlags = 0x8L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (56 == variableId) {
            setViewModel(variable);
        } else if (100 == variableId) {
            // safeUnbox turns a null Boolean into false, which hides the input and shows the hint.
            setSelected(safeUnbox((Boolean) variable));
        } else if (101 == variableId) {
            setContent((String) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    public void setContent(@Nullable String content) {
        this.content = content;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed LiveData feeds the views, so any change needs a rebind.
        synchronized (this) {
            mDirtyFlags |= 0x10L;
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
        Object viewModel = this.mViewModel;
        boolean selected = this.selected;
        String content = this.content;
        // 0xc is content 0x4 plus full rebind 0x8, so setSelected alone leaves the text as it is.
        // The equals check skips setText when the field already holds the value, as it does right
        // after the watcher has copied typed text into content.
        if ((dirtyFlags & 0xcL) != 0 && !TextUtils.equals(content, this.etInput.getText())) {
            this.etInput.setText(content);
        }
        // Any dirty bit reapplies both visibilities, which stay opposite: selected true shows the
        // input and hides the hint, and false does the reverse.
        if (dirtyFlags != 0) {
            this.etInput.setVisibility(selected ? View.VISIBLE : View.GONE);
            this.tvHint.setVisibility(selected ? View.GONE : View.VISIBLE);
        }
        executeBindingsOn(titleBar);
    }
}
