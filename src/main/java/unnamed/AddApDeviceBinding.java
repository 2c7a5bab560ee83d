/*
 * Binds an AddApDeviceViewModel to a layout of 13 views and colors three text views from the view
 * model's status LiveData. Setting the view model, a status change, or a full invalidation each
 * sets a dirty bit and asks for a rebind. executeBindings then takes the flags under the lock and
 * registers for the current status LiveData. It picks app_main_status_bar4 or c999999 for each
 * text from the status's tip, next and title enabled flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.ap.AddApDeviceViewModel;

public class AddApDeviceBinding extends ApDeviceAddBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each listed layout id to its index in the bindings array built by mapBindings; the
     * listed ids fill indices 4 to 12.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.clTitle, 4);
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.circleCountDown, 7);
        sViewsWithIds.put(R.id.tvTip, 8);
        sViewsWithIds.put(R.id.ivSendingData, 9);
        sViewsWithIds.put(R.id.ivConnectingData, 10);
        sViewsWithIds.put(R.id.ivBindingSuc, 11);
        sViewsWithIds.put(R.id.tvCount, 12);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;

    public AddApDeviceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a 13-element array, indices 0 to 12, which the three-argument
        // constructor casts into the typed view fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public AddApDeviceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; only local field id 0, the status LiveData, is
        // ever registered.
        super(bindingComponent, root, 1
            , (com.philips.easykey.lock.widget.CircularProgressView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // mapBindings has already located these views, so their tags are cleared before the root
        // tag is set and the first pass is requested.
        this.nextText.setTag(null);
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.tipText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // invalidateAll sets only bit 0x4, which falls inside the 0x7 mask that executeBindings
        // tests, so the first pass colors all three texts.
        invalidateAll();
    }
    /**
     * Dirty bits are 0x1 for a status value change, 0x2 for a replaced view model and 0x4 for a
     * full invalidation; every access goes through synchronized(this) because setters, field
     * callbacks and executeBindings all touch it.
     */
    public long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing any pending bits; since every bit in 0x7 leads to
            // the same full recomputation, nothing pending is lost.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including a bit set by a status change alone.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 56 is accepted, and its value must be an AddApDeviceViewModel or the
        // cast throws ClassCastException; any other id returns false.
        if (56 == variableId) {
            setViewModel((AddApDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(AddApDeviceViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies under the same id 56 that setVariable accepts, then schedules a rebind; the
        // status LiveData is not read until executeBindings runs.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered, by updateLiveDataRegistration in executeBindings,
        // so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onStatusChanged((androidx.lifecycle.LiveData<AddApDeviceViewModel.Status>) object, fieldId);
        }
        return false;
    }
    public final boolean onStatusChanged(androidx.lifecycle.LiveData<AddApDeviceViewModel.Status> Status, int fieldId) {
        // LiveData changes arrive with fieldId 0; returning true makes the binding schedule a
        // rebind, while any other id leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a bit set while this pass runs survives for the next
        // pass instead of being wiped at the end.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.philips.easykey.lock.activity.device.ap.AddApDeviceViewModel.Status> status = null;
        com.philips.easykey.lock.activity.device.ap.AddApDeviceViewModel.Status statusGetValue = null;
        boolean statusGetValueTitleText = false;
        boolean statusGetValueNextText = false;
        int tipTextColor = 0;
        int statusGetValueTipValueColor3Color0 = 0;
        int titleTextColor1 = 0;
        boolean statusGetValueTipText = false;
        com.philips.easykey.lock.activity.device.ap.AddApDeviceViewModel viewModel = this.mViewModel;

        // One test on the 0x7 mask covers all three causes, and the colors are recomputed from
        // scratch rather than per bit.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    status = viewModel.status;
                }
                // Registers the current LiveData as local field 0, so its later value changes
                // reach onFieldChange and onStatusChanged.
                updateLiveDataRegistration(0, status);


                if (status != null) {
                    statusGetValue = status.getValue();
                }


                // With no view model, no LiveData or a null value, all three flags stay false and
                // each of the three texts gets c999999.
                if (statusGetValue != null) {
                    statusGetValueTipText = statusGetValue.isTipTextEnabled();
                    statusGetValueNextText = statusGetValue.isNextTextEnabled();
                    statusGetValueTitleText = statusGetValue.isTitleTextEnabled();
                }
            // These extra bits only record, in the local copy, which branch each flag took.
            if((dirtyFlags & 0x7L) != 0) {
                if(statusGetValueTipText) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(statusGetValueNextText) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(statusGetValueTitleText) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // Example: a status with tip and title enabled and next disabled gives tipText and
                // titleText app_main_status_bar4 and nextText c999999.
                tipTextColor = statusGetValueTipText ? ViewDataBinding.getColorFromResource(tipText, R.color.app_main_status_bar4) : ViewDataBinding.getColorFromResource(tipText, R.color.c999999);
                statusGetValueTipValueColor3Color0 = statusGetValueNextText ? ViewDataBinding.getColorFromResource(nextText, R.color.app_main_status_bar4) : ViewDataBinding.getColorFromResource(nextText, R.color.c999999);
                titleTextColor1 = statusGetValueTitleText ? ViewDataBinding.getColorFromResource(titleText, R.color.app_main_status_bar4) : ViewDataBinding.getColorFromResource(titleText, R.color.c999999);
        }
        // Colors are written only on passes where a 0x7 bit was set; this test sees the same local
        // flags as the one above.
        if ((dirtyFlags & 0x7L) != 0) {

            this.nextText.setTextColor(statusGetValueTipValueColor3Color0);
            this.tipText.setTextColor(tipTextColor);
            this.titleText.setTextColor(titleTextColor1);
        }
    }
}
