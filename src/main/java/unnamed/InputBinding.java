/*
 * Binds inputText and valid into an input form: executeBindings pushes them into the button, the
 * edit field and two text views, and edits in etUserInput flow back through checkListener into
 * setText. Each setter sets a bit in dirtyFlags under the object's lock and requests a rebind;
 * executeBindings snapshots and clears those bits, then updates only the views whose inputs
 * changed. The included title bar is a nested binding kept in step through invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindingsOn.
 */
package unnamed;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.philips.easykey.lock.R;

public class InputBinding extends FormBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // 1: 标题栏变化, 2: inputText 变化, 4: valid 变化, 8: 首次绑定
    public long dirtyFlags;
    public final ConstraintLayout layoutTop;
    public final ConstraintLayout layoutBottom;


    static {
        // The binding array has 7 slots; the title bar layout is included inside the view at slot
        // 1 and lands at slot 6, which the constructor casts to LayoutTitleBarBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[] {"layout_title_bar"}, new int[] {6}, new int[] {R.layout.layout_title_bar});
        sViewsWithIds = null;
    }

    public InputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public InputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the title bar is field 0, matching
        // onFieldChange.
        super(bindingComponent, root, 1
                , (Button) bindings[5], (EditText) bindings[4], (LayoutTitleBarBinding) bindings[6]
                , (TextView) bindings[2], (TextView) bindings[3]);
        // This all-bits value is replaced by invalidateAll at the end of the constructor.
        dirtyFlags = -1L;

        this.confirmButton.setTag(null);

        this.etUserInput.setTag(null);

        this.setContainedBinding(this.titleBar);

        this.layoutTop = (ConstraintLayout) bindings[0];
        this.layoutTop.setTag(null);

        this.layoutBottom = (ConstraintLayout) bindings[1];
        this.layoutBottom.setTag(null);

        this.failReasonText.setTag(null);

        this.tvInputTitle.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing: bit 8 alone matches every mask in executeBindings (14,
            // 12, 10, 8), so the first pass rebinds all views.
            this.dirtyFlags = 8L;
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
        // schedule a rebind, and the title bar refreshes itself through executeBindingsOn.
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


        String viewModelText = inputText;
        boolean available = valid;
        String UserOperText = null;
        int hiddenWhenValid = 0;
        int shownWhenValid = 0;

        // Mask 14 covers a text change, a valid change or the first bind.
        long dirtyFlagTmp = dirtyFlags & 14L;
        if (dirtyFlagTmp != 0L) {
            if (dirtyFlagTmp != 0L) {
                // When valid, bits 524288, 512 and 32 are added so the next block recomputes text
                // colour, background and enabled state from whether the text is empty.
                if (available) {
                    dirtyFlags |= 524832L;
                } else {
                    dirtyFlags |= 262416L;
                }
            }

            if ((dirtyFlags & 12L) != 0L) {
                if (available) {
                    dirtyFlags |= 141312L;
                } else {
                    dirtyFlags |= 70656L;
                }
            }

            if ((dirtyFlags & 12L) != 0L) {
                // Invalid state hides the input and its title, shows failReasonText and labels the
                // button re_add; valid reverses this and uses philips_complete.
                hiddenWhenValid = available ? View.GONE : View.VISIBLE;
                UserOperText = confirmButton.getResources().getString(available ? R.string.philips_complete : R.string.re_add);

                shownWhenValid = available ? View.VISIBLE : View.GONE;

            }
        }

        dirtyFlagTmp = dirtyFlags & 524832L;
        int btTextColor = 0;
        Drawable btBg = null;
        boolean UserOperEnable = false;
        if (dirtyFlagTmp != 0L) {
            // With valid true, empty text gives a disabled button, the invalid background and
            // c0066A1 text; any text gives an enabled button, the normal background and white
            // text.
            boolean tag = TextUtils.isEmpty(viewModelText);
            if ((dirtyFlags & 524288L) != 0L) {
                dirtyFlags |= tag ? 128L : 64L;
            }

            if ((dirtyFlags & 512L) != 0L) {
                dirtyFlags |= tag ? 32768L : 16384L;
            }

            if ((dirtyFlags & 32L) != 0L) {
                UserOperEnable = !tag;
            }
            if ((dirtyFlags & 524288L) != 0L) {
                btTextColor = tag ? ViewDataBinding.getColorFromResource(this.confirmButton, R.color.c0066A1): ViewDataBinding.getColorFromResource(this.confirmButton, R.color.white);
            }

            if ((dirtyFlags & 512L) != 0L) {
                btBg = tag ? AppCompatResources.getDrawable(this.confirmButton.getContext(), R.drawable.philips_shape_btn_invalid_bg) : AppCompatResources.getDrawable(this.confirmButton.getContext(), R.drawable.philips_shape_btn_bg);
            }

        }

        int btTextColor2 = 0;
        Drawable btBg2 = null;
        boolean UserOperEnable2 = false;
        dirtyFlagTmp = dirtyFlags & 14L;
        if (dirtyFlagTmp != 0L) {
            // When not valid the button is always enabled with the normal background and white
            // text, whatever the text holds.
            UserOperEnable2 = !available ? true : UserOperEnable;

            btBg2 = !available ? AppCompatResources.getDrawable(this.confirmButton.getContext(), R.drawable.philips_shape_btn_bg) : btBg;

            btTextColor2 = available ? btTextColor : ViewDataBinding.getColorFromResource(this.confirmButton, R.color.white);
        }

        // dirtyFlagTmp still holds dirtyFlags masked by 14 here.
        if (dirtyFlagTmp != 0L) {
            ViewBindingAdapter.setBackground(this.confirmButton, btBg2);
            this.confirmButton.setEnabled(UserOperEnable2);
            this.confirmButton.setTextColor(btTextColor2);

        }

        dirtyFlagTmp = dirtyFlags & 12L;
        if (dirtyFlagTmp != 0L) {
            // Label and visibility change only with valid or the first bind (mask 12); a text-only
            // change leaves them alone.
            TextViewBindingAdapter.setText(this.confirmButton, UserOperText);
            this.etUserInput.setVisibility(shownWhenValid);
            this.failReasonText.setVisibility(hiddenWhenValid);
            this.tvInputTitle.setVisibility(shownWhenValid);
        }

        dirtyFlagTmp = dirtyFlags & 10L;
        if (dirtyFlagTmp != 0L) {
            // Mask 10 pushes the text on a text change or the first bind.
            TextViewBindingAdapter.setText(this.etUserInput, viewModelText);
        }

        dirtyFlagTmp = dirtyFlags & 8L;
        if (dirtyFlagTmp != 0L) {
            // The watcher is attached only on the first-bind pass.
            TextViewBindingAdapter.setTextWatcher(this.etUserInput, null, null, null, checkListener);
        }

        executeBindingsOn(titleBar);

    }

    /**
     * No equality check: identical text still marks bit 2 and rebinds; 43 is the id setVariable
     * dispatches to this setter.
     */
    public void setText(String viewModelText) {
        inputText = viewModelText;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(43);

        super.requestRebind();
    }
    @Override
    public void setValid(boolean value) {
        valid = value;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean var = true;
        if (43 == variableId) {
            setText((String)variable);
        } else if (30 == variableId) {
            setValid((Boolean)variable);
        } else {
            var = false;
        }

        return var;
    }

    // 输入框内容变化时写回 inputText
    public InverseBindingListener checkListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writing the field's text back through setText marks bit 2, so with valid true the
            // button styling follows each keystroke.
            String etText = TextViewBindingAdapter.getTextString(InputBinding.this.etUserInput);
            String viewModelText = InputBinding.this.inputText;
            InputBinding bind = InputBinding.this;
            if (bind != null) {
                bind.setText(etText);
            }
        }
    };



}
