/*
 * Binds a layout whose only bound element is the included title bar. Every other view is mapped by
 * id and handed to the base class as it is. Bit 0x2 is the full-invalidation flag set by
 * invalidateAll, and bit 0x1 marks a title bar change. executeBindings only clears these bits and
 * runs the title bar's pending bindings, while hasPendingBindings reports work whenever this
 * binding or the title bar has some. The lifecycle owner is forwarded to the title bar so it can
 * observe its own data.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.widget.PhilipsWifiVideoCircleProgress;

public class WifiProgressBinding extends WifiProgressBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(26);
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 (contentLayout) hosts the layout_title_bar include; its binding lands in slot 2
        // and becomes titleBar.
        sIncludes.setIncludes(
                1,
                new String[] {"layout_title_bar"},
                new int[] {2},
                new int[] {R.layout.layout_title_bar});
        // Slots 3 to 25 hold views that have ids but no binding expressions; the super call hands
        // them to the base class fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 3);
        sViewsWithIds.put(R.id.vTask1, 4);
        sViewsWithIds.put(R.id.vTask1N2Line, 5);
        sViewsWithIds.put(R.id.vTask2, 6);
        sViewsWithIds.put(R.id.vTask2N3Line, 7);
        sViewsWithIds.put(R.id.vTask3, 8);
        sViewsWithIds.put(R.id.vTask3N4Line, 9);
        sViewsWithIds.put(R.id.vTask4, 10);
        sViewsWithIds.put(R.id.vTask4N5Line, 11);
        sViewsWithIds.put(R.id.vTask5, 12);
        sViewsWithIds.put(R.id.cl_send_admin, 13);
        sViewsWithIds.put(R.id.circleCountDown, 14);
        sViewsWithIds.put(R.id.tvCount, 15);
        sViewsWithIds.put(R.id.tv_close_router, 16);
        sViewsWithIds.put(R.id.ll_send_wifi_info, 17);
        sViewsWithIds.put(R.id.iv_send_wifi_info, 18);
        sViewsWithIds.put(R.id.tv_send_wifi_info, 19);
        sViewsWithIds.put(R.id.ll_network_success, 20);
        sViewsWithIds.put(R.id.iv_network_success, 21);
        sViewsWithIds.put(R.id.tv_network_success, 22);
        sViewsWithIds.put(R.id.ll_bind_success, 23);
        sViewsWithIds.put(R.id.iv_bind_success, 24);
        sViewsWithIds.put(R.id.tv_bind_success, 25);
    }

    // Views
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ConstraintLayout contentLayout;
    // Values
    public long mDirtyFlags = -1L;

    public WifiProgressBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    public WifiProgressBinding(
            androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of locally observed fields: only the title bar, handled as case 0 in
        // onFieldChange.
        super(
                bindingComponent,
                root,
                1,
                (PhilipsWifiVideoCircleProgress) bindings[14],
                (ConstraintLayout) bindings[13],
                (LayoutTitleBarBinding) bindings[2],
                (ImageView) bindings[24],
                (ImageView) bindings[21],
                (ImageView) bindings[18],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[23],
                (LinearLayout) bindings[20],
                (LinearLayout) bindings[17],
                (TextView) bindings[25],
                (TextView) bindings[16],
                (TextView) bindings[15],
                (TextView) bindings[22],
                (TextView) bindings[19],
                (View) bindings[4],
                (View) bindings[5],
                (View) bindings[6],
                (View) bindings[7],
                (View) bindings[8],
                (View) bindings[9],
                (View) bindings[10],
                (View) bindings[11],
                (View) bindings[12]);
        // Makes titleBar a child binding, so a rebind it requests is routed through this binding.
        this.setContainedBinding(titleBar);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Any title bar change marks 0x1, which keeps hasPendingBindings true until the next
     * executeBindings clears it.
     */
    private boolean onChangeTitleBar(LayoutTitleBarBinding TitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // The value is never stored, and the call returns true for any id.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Nothing else is bound here, so the pass clears every bit without testing any of them.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(titleBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x2 as the full-rebind mark; the call from the constructor makes the first pass
            // run the title bar's bindings.
            mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title bar, exists; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeTitleBar((LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
}
