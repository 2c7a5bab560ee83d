/*
 * Binds two String variables to two labels in a layout with no included bindings. Each setter
 * stores its text, sets a dirty bit and requests a rebind. executeBindings takes and clears the
 * bits and rewrites only the labels whose bit, or the invalidation bit, is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.philips.easykey.lock.R;

public class DeviceSnBinding extends DeviceInfoBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout container;
    /**
     * Bit 1 means the first text was set, bit 2 the second text was set, and bit 4 a full
     * invalidation.
     */
    public long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // There are six slots: 0 is the root container, 1 and 2 are the bound labels, and 3 to 5
        // are id-only views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_lock, 3);
        sViewsWithIds.put(R.id.iv_end, 4);
        sViewsWithIds.put(R.id.tv_device_sn, 5);
    }

    public DeviceSnBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    public DeviceSnBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 0 means there are no observed local fields, so onFieldChange always returns false.
        super(component, root, 0,
                (ImageView) bindings[4],
                (ImageView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[1],
                (TextView) bindings[5]);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        switch (variableId) {
            // Id 4 sets the first text and id 11 the second; both return true.
            case 4:
                this.setFirstText((String) value);
                break;
            case 11:
                this.setSecondText((String) value);
                return true;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void setFirstText(String text) {
        // The first text is kept in the secondText field, and executeBindings writes that field to
        // firstLabel, so id 4 ends up in firstLabel.
        this.secondText = text;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setSecondText(String text) {
        // In the same way, the second text is kept in firstText and written to secondLabel.
        this.firstText = text;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String theSecondText = this.secondText;
        String theFirstText = this.firstText;
        // 5 is bit 1 or 4 and 6 is bit 2 or 4. After only setSecondText the flags are 2, so only
        // secondLabel is rewritten.
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.firstLabel, theSecondText);
        }
        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.secondLabel, theFirstText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 4, which matches both 5 and 6, so both labels are rewritten.
            dirtyFlags = 4L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
