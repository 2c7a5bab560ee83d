/*
 * Binds one boolean, checked, to a consent checkbox and a confirm button, and writes checkbox taps
 * back through checkListener into setChecked. Setters set bits in dirtyFlags under the lock and
 * request a rebind; executeBindings snapshots and clears the bits, restyles the button and syncs
 * the checkbox when checked changed or on first bind, and attaches the listener only on first
 * bind. The included title bar is a nested binding driven alongside it.
 */
package unnamed;

import androidx.databinding.adapters.ViewBindingAdapter;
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;

import com.philips.easykey.lock.R;

public class TaskBinding2 extends ComponentBindingBase  {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The array has 13 slots; the title bar is included inside the view at slot 1 and placed
        // at 4, and views found only by id fill slots 5 to 12, which the constructor casts to
        // their types.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, new String[] {"layout_title_bar"}, new int[] {4}, new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 5);
        sViewsWithIds.put(R.id.vTask1, 6);
        sViewsWithIds.put(R.id.vTask1N2Line, 7);
        sViewsWithIds.put(R.id.vTask2, 8);
        sViewsWithIds.put(R.id.vTask2N3Line, 9);
        sViewsWithIds.put(R.id.vTask3, 10);
        sViewsWithIds.put(R.id.ivRestoreTip, 11);
        sViewsWithIds.put(R.id.tvRestoreTip, 12);
    }

    public final ConstraintLayout layoutTop;
    public final ConstraintLayout layoutBottom;

    // 1: 标题栏变化, 2: checked 变化, 4: 首次绑定
    public long dirtyFlags;


    public TaskBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public TaskBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the title bar.
        super(bindingComponent, root, 1
                , (Button) bindings[3], (CheckBox) bindings[2], (LayoutTitleBarBinding) bindings[4]
                , (ImageView) bindings[11], (LinearLayout) bindings[5], (TextView) bindings[12]
                , (View) bindings[6], (View) bindings[7], (View) bindings[8], (View) bindings[9], (View) bindings[10]);
        // This all-bits value is replaced by invalidateAll at the end of the constructor.
        dirtyFlags = -1L;

        this.confirm.setTag(null);

        this.cbTaskAgree.setTag(null);

        this.setContainedBinding(this.titleBar);

        this.layoutTop = (ConstraintLayout) bindings[0];
        this.layoutTop.setTag(null);

        this.layoutBottom = (ConstraintLayout) bindings[1];
        this.layoutBottom.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone matches masks 6 and 4 in executeBindings, so the first pass styles the
            // button, syncs the checkbox and attaches the listener.
            this.dirtyFlags = 4;
        }

        this.titleBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return this.titleBar.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title bar, is observed; any other id reports no change.
        return localFieldId != 0 ? false : this.onChangeTitleBar((LayoutTitleBarBinding)object, fieldId);
    }
    private boolean onChangeTitleBar(LayoutTitleBarBinding object, int fieldId) {
        // Field id 0 marks the whole title bar changed; returning true makes the framework
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshot and clear under the lock, so a setter running during this pass sets fresh bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean checked = this.checked;
        // Mask 6 covers a checked change or the first bind.
        long dirtyFlagTmp = dirtyFlags & 6L;

        int dbTextColor = 0;
        Drawable dbTextBg = null;
        if (dirtyFlagTmp != 0L) {
            if (dirtyFlagTmp != 0L) {
                dirtyFlags |= checked ? 80L : 40L;
            }

            // Checked gives white text on the normal background with the button enabled; unchecked
            // gives c0066A1 text on the invalid background with the button disabled.
            dbTextColor = ViewDataBinding.getColorFromResource(this.confirm, checked ? R.color.white : R.color.c0066A1);
            dbTextBg = AppCompatResources.getDrawable(this.confirm.getContext(), checked ? R.drawable.philips_shape_btn_bg : R.drawable.philips_shape_btn_invalid_bg);
        }

        if ((dirtyFlags & 6L) != 0L) {
            ViewBindingAdapter.setBackground(this.confirm, dbTextBg);
            this.confirm.setEnabled(checked);
            this.confirm.setTextColor(dbTextColor);

            // The checkbox is also driven from the value, so a setChecked call from code moves the
            // box too.
            CompoundButtonBindingAdapter.setCheckedSafely(this.cbTaskAgree, checked);
        }

        if ((dirtyFlags & 4L) != 0L) {
            // The change listener is attached only on the first-bind pass.
            CompoundButtonBindingAdapter.setCheckedChangeListener(this.cbTaskAgree, null, checkListener);
        }

        // Title bar bindings run after this layout's own.
        executeBindingsOn(this.titleBar);

    }

    /**
     * No equality check: the same value still marks bit 2 and rebinds; 5 is the id setVariable
     * dispatches here.
     */
    public void setChecked(boolean value) {
        this.checked = value;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean flag = true;
        if (5 == variableId) {
            this.setChecked((Boolean)value);
        } else {
            flag = false;
        }

        return flag;
    }


    // 勾选框状态变化时写回 checked
    public InverseBindingListener checkListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The box's new state goes through setChecked, marking bit 2, so ticking it enables
            // and restyles the confirm button on the next pass.
            boolean cbCheck = TaskBinding2.this.cbTaskAgree.isChecked();
            boolean current = TaskBinding2.this.checked;
            TaskBinding2 bind = TaskBinding2.this;
            if (bind != null) {
                bind.setChecked(cbCheck);
            }

        }
    };
}
