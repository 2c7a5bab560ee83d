/*
 * Binds a layout with an agreement checkbox, a next button and an included title bar to one
 * boolean, checked, in both directions. setChecked marks dirty bit 2 and requests a rebind.
 * executeBindings then reads and clears the flags under a lock, restyles the button and sets the
 * checkbox. Ticking the checkbox runs checkedChangeListener, which feeds the new state back
 * through setChecked. Bit 1 tracks the title bar, and bit 4, set by invalidateAll, forces a full
 * first pass that also installs the listener.
 */
package unnamed;

import androidx.appcompat.content.res.AppCompatResources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.philips.easykey.lock.R;

public class CheckTaskBinding extends BaseCheckTaskBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout titleLayout;
    public InverseBindingListener checkedChangeListener;
    public long mDirtyFlags;

    static {
        // Reserves 18 binding slots; slot 1, the title container, includes layout_title_bar, whose
        // binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, new String[]{"layout_title_bar"}, new int[]{4}, new int[]{R.layout.layout_title_bar});
        // Maps view ids to binding slots 5 to 17 for views found by id rather than by binding tag;
        // the constructor casts each slot to a fixed view type, so this table and those casts must
        // stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 5);
        sViewsWithIds.put(R.id.vTask1, 6);
        sViewsWithIds.put(R.id.vTask1N2Line, 7);
        sViewsWithIds.put(R.id.vTask2, 8);
        sViewsWithIds.put(R.id.vTask2N3Line, 9);
        sViewsWithIds.put(R.id.vTask3, 10);
        sViewsWithIds.put(R.id.vTask3N4Line, 11);
        sViewsWithIds.put(R.id.vTask4, 12);
        sViewsWithIds.put(R.id.vTask4N5Line, 13);
        sViewsWithIds.put(R.id.vTask5, 14);
        sViewsWithIds.put(R.id.ivOperatingTip, 15);
        sViewsWithIds.put(R.id.tvTask1Tip, 16);
        sViewsWithIds.put(R.id.tvVoicePromptFailed, 17);
    }

    public CheckTaskBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public CheckTaskBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (Button) bindings[3], (CheckBox) bindings[2], (LayoutTitleBarBinding) bindings[4], (ImageView) bindings[15], (LinearLayout) bindings[5], (TextView) bindings[16], (TextView) bindings[17], (View) bindings[6], (View) bindings[7], (View) bindings[8], (View) bindings[9], (View) bindings[10], (View) bindings[11], (View) bindings[12], (View) bindings[13], (View) bindings[14]);
        // Inverse binding: copies the checkbox state into checked via setChecked, so the change is
        // notified and a rebind is scheduled.
        this.checkedChangeListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean checkBoxValue = CheckTaskBinding.this.cbAgreement.isChecked();
                boolean currentChecked = CheckTaskBinding.this.checked;
                boolean hasBinding = CheckTaskBinding.this != null;
                if (hasBinding) {
                    CheckTaskBinding.this.setChecked(checkBoxValue);
                }

            }
        };
        // invalidateAll at the end of the constructor replaces this with 4, so the first
        // executeBindings runs the full pass.
        this.mDirtyFlags = -1L;
        this.btnNext.setTag((Object) null);
        this.cbAgreement.setTag((Object) null);
        this.setContainedBinding(this.titleBar);
        this.contentLayout = (ConstraintLayout) bindings[0];
        this.contentLayout.setTag((Object) null);
        this.titleLayout = (ConstraintLayout) bindings[1];
        this.titleLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Only the title bar's root field id 0 sets bit 1 and reports a change; any other id returns
     * false.
     */
    private boolean onTitleBarChanged(LayoutTitleBarBinding viewBinding, int rootFieldId) {
        if (rootFieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 5, the same id that setChecked notifies, is accepted; any other id
        // returns false and changes nothing.
        if (5 == variableId) {
            this.setChecked((Boolean) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setChecked(boolean Checked) {
        this.checked = Checked;
        // The flag update is locked because executeBindings snapshots and clears the flags under
        // the same monitor.
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Drawable btnBg = null;
        boolean isChecked = this.checked;
        int txtColorId = 0;
        // Mask 6 means checked changed (bit 2) or a full invalidate ran (bit 4). Example: after
        // setChecked(true) alone the flags are 2, and 2 & 6 is nonzero, so the button gets
        // philips_shape_btn_bg with white text; with false it gets the invalid background and
        // c0066A1.
        long orTrue = dirtyFlags & 6L;
        if (orTrue != 0L) {
            if (orTrue != 0L) {
                if (isChecked) {
                    dirtyFlags = dirtyFlags | 16L | 64L;
                } else {
                    dirtyFlags = dirtyFlags | 8L | 32L;
                }
            }

            btnBg = AppCompatResources.getDrawable(this.btnNext.getContext(), isChecked ? R.drawable.philips_shape_btn_bg : R.drawable.philips_shape_btn_invalid_bg);
            txtColorId = ViewDataBinding.getColorFromResource(this.btnNext, isChecked ? R.color.white : R.color.c0066A1);
        }

        if ((6L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setBackground(this.btnNext, btnBg);
            this.btnNext.setTextColor(txtColorId);
            CompoundButtonBindingAdapter.setCheckedSafely(this.cbAgreement, isChecked);
        }

        // The listener is attached only on a full pass (bit 4), so rebinds caused by setChecked do
        // not attach it again.
        if ((dirtyFlags & 4L) != 0L) {
            CompoundButtonBindingAdapter.setCheckedChangeListener(this.cbAgreement, null, this.checkedChangeListener);
        }

        ViewDataBinding.executeBindingsOn(this.titleBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included title bar also counts as pending for this binding.
        return this.titleBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR drops bits 1 and 2, because the full pass and
            // titleBar.invalidateAll below redo that work.
            this.mDirtyFlags = 4L;
        }

        this.titleBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title bar, is observed; any other index returns false.
        return localFieldId != 0 ? false : this.onTitleBarChanged((LayoutTitleBarBinding) object, fieldId);
    }
}
