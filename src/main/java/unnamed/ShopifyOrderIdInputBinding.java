/*
 * Holds the views of the order-number layout: an included title bar, the order-id EditText and the
 * submit Button. It also holds two bindable variables, a view model and the order id. Setters mark
 * a bit in mDirtyFlags and request a rebind. executeBindings reads and clears the flags, then
 * copies the order id into the field only when its bit or the full-invalidate bit is set and the
 * text differs. Typing flows back into mOrderId through a TextWatcher, and the included title bar
 * is invalidated, checked and executed together with this binding.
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.philips.easykey.lock.R;

/**
 * Binding of the order-number input: the field (two-way into orderId) and submit.
 */
public class ShopifyOrderIdInputBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final EditText orderIdInput;
    @NonNull
    public final Button submit;

    protected Object mViewModel;
    protected String mOrderId;

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    @Nullable
    public String getOrderId() {
        return mOrderId;
    }

    /**
     * Index 0 is the root LinearLayout, 1 the included title bar binding, and 2 and 3 the views
     * with ids, hence the size 4 given to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"layout_title_bar"}, new int[] {1}, new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_id_input, 2);
        sViewsWithIds.put(R.id.submit, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bits: 0x1 view model, 0x2 order id, 0x4 full invalidate, 0x8 observed field change; the
     * value is -1 until the constructor's invalidateAll resets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ShopifyOrderIdInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ShopifyOrderIdInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.titleBar = (LayoutTitleBarBinding) bindings[1];
        this.orderIdInput = (EditText) bindings[2];
        this.submit = (Button) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // The watcher sets mOrderId without a dirty bit or a rebind, so typing never pushes text
        // back into the field.
        this.orderIdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Two-way binding: the typed text goes back into the variable.
                mOrderId = s.toString();
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Ids 56 and 100 match the ones the setters pass to notifyPropertyChanged; any other id
        // returns false to say this binding has no such variable.
        if (56 == variableId) {
            setViewModel(variable);
        } else if (100 == variableId) {
            setOrderId((String) variable);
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

    public void setOrderId(@Nullable String orderId) {
        this.mOrderId = orderId;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the title bar's observers use the same lifecycle owner.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed LiveData feeds the views, so any change needs a rebind.
        synchronized (this) {
            mDirtyFlags |= 0x8L;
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
        String orderId = this.mOrderId;
        // 0x6 is the order-id bit plus the full-invalidate bit. Example: setOrderId("A12") leaves
        // 0x2, 0x2 & 0x6 is nonzero, and the field is set only if it does not already show A12.
        if ((dirtyFlags & 0x6L) != 0 && !TextUtils.equals(orderId, this.orderIdInput.getText())) {
            this.orderIdInput.setText(orderId);
        }
        executeBindingsOn(titleBar);
    }
}
