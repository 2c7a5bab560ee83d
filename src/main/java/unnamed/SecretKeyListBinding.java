/*
 * Connects the key list layout and its included title bar to a view model and a
 * PasswordListAdapter. Each trigger sets its own dirty bit and requests a rebind: the view model
 * sets 0x1, the adapter 0x2, invalidateAll 0x4, and a change of the observed pwdListLive 0x8.
 * executeBindings then observes pwdListLive as local field 0. It attaches the adapter to the
 * recycler view if it is a different one, submits the current list, and then runs the title bar's
 * own bindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvvm.passwordViewModel.SecretkeyListViewModel;

/**
 * Maps the key list of a Wi-Fi lock; the list shows the adapter set as variable 2.
 */
public class SecretKeyListBinding extends SecretkeyListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are three binding slots: the include of layout_title_bar on the root (slot 0) puts
        // its binding in slot 1, and the recycler view takes slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"layout_title_bar"}, new int[] {1}, new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public SecretKeyListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SecretKeyListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LayoutTitleBarBinding) bindings[1]);
        this.recyclerView = (RecyclerView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the title bar a child of this binding, so its rebinding follows this one.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The title bar is invalidated too, since it keeps its own dirty flags.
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
        // When this binding's own flags are clear, the title bar's pending work is still reported.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 56 and 2 are the only variable ids this layout accepts; any other id returns false, so
        // the caller knows it was not set.
        if (56 == variableId) {
            setViewModel((SecretkeyListViewModel) variable);
        } else if (2 == variableId) {
            setAdapter((PasswordListAdapter) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable SecretkeyListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public void setAdapter(@Nullable PasswordListAdapter adapter) {
        // The adapter is kept in the superclass field clickHandler, which executeBindings reads
        // back.
        this.clickHandler = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the title bar's LiveData observe the same owner.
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
        SecretkeyListViewModel viewModel = this.viewModel;
        PasswordListAdapter adapter = this.clickHandler;
        // viewModel.pwdListLive feeds the adapter (local field 0).
        java.util.List<com.philips.easykey.lock.publiclibrary.bean.WiFiLockMqttPassword.PwdListBean> pwdList = null;
        if (viewModel != null) {
            // Observes pwdListLive as local field 0; when viewModel is null nothing is registered
            // and pwdList stays null.
            updateLiveDataRegistration(0, viewModel.pwdListLive);
            pwdList = viewModel.pwdListLive.getValue();
        }
        // Any dirty bit, such as 0x8 from a list change, leads to the list being submitted again;
        // the adapter is swapped only when it is not the one already attached.
        if (dirtyFlags != 0) {
            if (this.recyclerView.getAdapter() != adapter) {
                // Each adapter change, including a change to null, brings a fresh
                // LinearLayoutManager.
                this.recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this.recyclerView.getContext()));
                this.recyclerView.setAdapter(adapter);
            }
            if (adapter != null) {
                // submitList receives null when no view model is set.
                adapter.submitList(pwdList);
            }
        }
        executeBindingsOn(titleBar);
    }
}
