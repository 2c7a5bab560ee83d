/*
 * Binds the language selection screen: five language rows and a save button each forward a click
 * to the stored click handler, and the title bar comes from an include. The click listeners are
 * set once in the constructor and read mClickHandler at click time. So a handler set or replaced
 * later takes effect without a rebind, and a tap before any handler is set does nothing.
 * executeBindings writes no views of its own; it clears the dirty bits and runs the include's
 * bindings. setLifecycleOwner, invalidateAll and hasPendingBindings also reach the included
 * layout.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.bluetooth.setting.PhilipsBluetoothLanguageActivity.PhilipsBluetoothLanguageClickHandler;

/**
 * Maps the views of activity_philips_bluetooth_language and runs its bindings.
 */
public class BluetoothLanguageBinding extends ActivityPhilipsBluetoothLanguageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: 0 is the root, 1 the title bar include, 2 to 6 the language rows and 7 the
        // save button.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"layout_title_bar"}, new int[] {1}, new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.english_item, 2);
        sViewsWithIds.put(R.id.spanish_item, 3);
        sViewsWithIds.put(R.id.indonesian_item, 4);
        sViewsWithIds.put(R.id.portuguese_item, 5);
        sViewsWithIds.put(R.id.chinese_item, 6);
        sViewsWithIds.put(R.id.save_button, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public BluetoothLanguageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private BluetoothLanguageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's order: the include first, then the five rows in list
        // order, then the button.
        super(bindingComponent, root, 1
                , (LayoutTitleBarBinding) bindings[1]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[6]
                , (Button) bindings[7]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.includedLayout);
        setRootTag(root);
        // Each listener checks for null because the handler may still be unset when the user taps.
        this.englishItem.setOnClickListener(v -> {
            if (mClickHandler != null) {
                mClickHandler.selectEnglish();
            }
        });
        this.spanishItem.setOnClickListener(v -> {
            if (mClickHandler != null) {
                mClickHandler.selectSpanish();
            }
        });
        this.indonesianItem.setOnClickListener(v -> {
            if (mClickHandler != null) {
                mClickHandler.selectIndonesian();
            }
        });
        this.portugueseItem.setOnClickListener(v -> {
            if (mClickHandler != null) {
                mClickHandler.selectPortuguese();
            }
        });
        this.chineseItem.setOnClickListener(v -> {
            if (mClickHandler != null) {
                mClickHandler.selectChinese();
            }
        });
        this.saveButton.setOnClickListener(v -> {
            if (mClickHandler != null) {
                mClickHandler.save();
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full rebind; 0x1 is the view model, 0x2 the click handler and 0x8 a
            // field change.
            mDirtyFlags = 0x4L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar also counts as pending here.
        return includedLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, so the caller knows this layout does not declare it.
        if (56 == variableId) {
            setViewModel(variable);
        } else if (6 == variableId) {
            // A value of another type under this id throws ClassCastException; null is allowed.
            setClickHandler((PhilipsBluetoothLanguageClickHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable PhilipsBluetoothLanguageClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedLayout.setLifecycleOwner(lifecycleOwner);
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
        PhilipsBluetoothLanguageClickHandler clickHandler = this.mClickHandler;
        // The include runs its own pending bindings last.
        executeBindingsOn(includedLayout);
    }
}
