/*
 * Binds a password-entry screen: an included title bar, a password field, a next button and two
 * text views. The text and enabled-state setters each set a dirty bit and request a rebind.
 * executeBindings takes and clears those bits under a lock, works out the button's background,
 * colour, enabled flag, label and the views' visibility, then writes only the parts whose bits
 * were set. Edits in the password field come back through the inverse listener into setText, which
 * starts another pass. The contained title bar is invalidated, checked for pending work and
 * executed along with this binding.
 */
package unnamed;

import androidx.appcompat.content.res.AppCompatResources;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.philips.easykey.lock.R;

public class AddPasswordBinding extends AddFingerprintResultBinding {

    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;

    public InverseBindingListener callback;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        // Seven binding slots; the view in slot 1 (bottomLayout) includes layout_title_bar, whose
        // binding is stored in slot 6.
        INCLUDES.setIncludes(1, new String[]{"layout_title_bar"}, new int[]{6},new int[]{R.layout.layout_title_bar});
        VIEWS_WITH_IDS = null;
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with the
     * full-rebind bit 0x8.
     */
    public long dirtyFlags = -1;

    public AddPasswordBinding(
            DataBindingComponent bindingComponent, View root) {
        // mapBindings fills seven slots: 0 topLayout, 1 bottomLayout, 2 resultText, 3 tvSecond, 4
        // passwordEdit, 5 nextButton and 6 the title bar binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    public AddPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching local id 0 for the title bar in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (Button) bindings[5]
                , (EditText) bindings[4]
                , (LayoutTitleBarBinding) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        // Pushes the edited password text back into the text variable
        this.callback = new InverseBindingListener() {
            @Override
            public void onChange() {
                String passwordText = TextViewBindingAdapter.getTextString(passwordEdit);
                String callbackArg_0 = passwordText;
                String textGetPasswordText = text;
                if (AddPasswordBinding.this != null) {
                    // setText stores the typed string and sets bit 0x2, so the next pass
                    // recomputes the button from whether the text is empty.
                    AddPasswordBinding.this.setText(callbackArg_0);
                }
            }
        };
        // Tags used to find views while mapping are cleared once the views are held in fields.
        this.nextButton.setTag(null);
        this.passwordEdit.setTag(null);
        // Registers the included title bar so that its changes arrive in onFieldChange with local
        // id 0.
        this.setContainedBinding(this.titleBar);
        this.topLayout = (ConstraintLayout) bindings[0];
        this.topLayout.setTag(null);
        this.bottomLayout = (ConstraintLayout) bindings[1];
        this.bottomLayout.setTag(null);
        this.resultText.setTag(null);
        this.tvSecond.setTag(null);
        setRootTag(root);
        // Forces a full first pass, which is also the only pass that installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x8 is part of every mask executeBindings tests, so
            // it alone recomputes everything.
            dirtyFlags = 0x8L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar also counts as pending for this binding.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The ids match those notified by setText (43) and setEnabledState (30); any other id
        // returns false.
        if (43 == variableId) {
            setText((String) variable);
        }
        else if (30 == variableId) {
            setEnabledState((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(LayoutTitleBarBinding TitleBar, int fieldId) {
        // Only fieldId 0 marks the title bar dirty (bit 0x1); other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setEnabledState(boolean enabledState) {
        this.enabled = enabledState;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public void setText(String text) {
        this.text = text;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        titleBar.setLifecycleOwner(owner);
    }

    // Dirty flags: 0x1 title bar, 0x2 text, 0x4 enabled, 0x8 full rebind
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes a copy of the bits and clears them under the lock, so a setter that runs
            // during this pass schedules a new pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String text = this.text;
        boolean enabled = this.enabled;
        // 0xe covers text (0x2), enabled (0x4) and full rebind (0x8); a title-bar-only change
        // skips the button work below.
        long textOrEnabledDirty = dirtyFlags & 0xeL;
        String btnText;
        int tvFirstVisibility;
        int secondVisibility;
        if (textOrEnabledDirty != 0L) {
            if (textOrEnabledDirty != 0L) {
                // The extra high bits record which branch applies: enabled sets 0x80220, disabled
                // sets 0x40110, and these share no bits, so the text-dependent block below runs
                // only when enabled.
                if (enabled) {
                    dirtyFlags |= 0x80220L;
                } else {
                    dirtyFlags |= 0x40110L;
                }
            }
            // 0xc means enabled or full rebind; a text-only change leaves the label and the
            // visibilities as they were.
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= enabled ? 141312L : 70656L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                // Enabled hides resultText, shows passwordEdit and tvSecond and labels the button
                // philips_complete; disabled does the reverse and labels it re_add.
                tvFirstVisibility = enabled ? View.GONE : View.VISIBLE;
                btnText = nextButton.getResources().getString(enabled ? R.string.philips_complete : R.string.re_add);
                secondVisibility = enabled ? View.VISIBLE : View.GONE;
            } else {
                btnText = null;
                secondVisibility = 0;
                tvFirstVisibility = 0;
            }
        } else {
            btnText = null;
            secondVisibility = 0;
            tvFirstVisibility = 0;
        }
        boolean btEnable;
        int enabledTextColor;
        Drawable btnBg;
        if ((0x80220L & dirtyFlags) != 0L) {
            // Example with enabled true: empty text gives the invalid background, colour c0066A1
            // and a disabled button; "1234" gives the normal background, white text and an enabled
            // button.
            boolean textIsEmpty = TextUtils.isEmpty(text);
            if ((dirtyFlags & 0x80000L) != 0L) {
                dirtyFlags |= textIsEmpty ? 128L : 64L;
            }
            if ((dirtyFlags & 0x200L) != 0L) {
                dirtyFlags |= textIsEmpty ? 32768L : 16384L;
            }
            btEnable = (dirtyFlags & 0x20L) != 0L ? !textIsEmpty : false;
            if ((dirtyFlags & 0x80000L) != 0L) {
                Button button = nextButton;
                enabledTextColor = textIsEmpty ? ViewDataBinding.getColorFromResource(button, R.color.c0066A1) : ViewDataBinding.getColorFromResource(button, R.color.white);
            } else {
                enabledTextColor = 0;
            }
            if ((dirtyFlags & 0x200L) != 0L) {
                Context context = nextButton.getContext();
                btnBg = textIsEmpty ? AppCompatResources.getDrawable(context, R.drawable.philips_shape_btn_invalid_bg)
                        : AppCompatResources.getDrawable(context, R.drawable.philips_shape_btn_bg);
            } else {
                btnBg = null;
            }
        } else {
            enabledTextColor = 0;
            btnBg = null;
            btEnable = false;
        }
        long buttonDirty = dirtyFlags & 0xeL;
        int btnTextColor;
        if (buttonDirty != 0L) {
            // When disabled the button is always enabled, with the normal background and white
            // text, whatever the text is.
            if (!enabled) {
                btEnable = true;
            }
            if (!enabled) {
                btnBg = AppCompatResources.getDrawable(nextButton.getContext(), R.drawable.philips_shape_btn_bg);
            }
            btnTextColor = enabled ? enabledTextColor : ViewDataBinding.getColorFromResource(nextButton, R.color.white);
        } else {
            btnTextColor = 0;
            btnBg = null;
            btEnable = false;
        }
        // Background, enabled flag and text colour are written whenever text, enabled or full
        // rebind is dirty.
        if (buttonDirty != 0L) {
            ViewBindingAdapter.setBackground(nextButton, btnBg);
            nextButton.setEnabled(btEnable);
            nextButton.setTextColor(btnTextColor);
        }
        if ((0xcL & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(nextButton, btnText);
            passwordEdit.setVisibility(secondVisibility);
            resultText.setVisibility(tvFirstVisibility);
            tvSecond.setVisibility(secondVisibility);
        }
        // 0xa means text or full rebind, so the field's text is written back only then.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.passwordEdit, text);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The watcher calls callback on each edit, which closes the loop from the field back
            // to setText.
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, callback);
        }
        // The included title bar is bound after this layout's own views.
        ViewDataBinding.executeBindingsOn(titleBar);
    }
}
