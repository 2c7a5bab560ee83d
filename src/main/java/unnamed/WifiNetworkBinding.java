/*
 * Binds a screen for a network name and password. Three inherited values (title, editable flag and
 * subtitle) drive two inputs, two icons and an action button, and typed text flows back into those
 * values. Each setter ORs one bit into mDirtyFlags: 2 for title, 4 for editable, 8 for subtitle.
 * invalidateAll sets 16, and a header change sets 1. executeBindings refreshes only the views
 * whose mask is hit and then always runs the included header's bindings.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.philips.easykey.lock.R;

public class WifiNetworkBinding extends SettingsItemBinding2 {

    // 包含布局
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 (contentLayout) includes layout_title_bar, and that binding lands in slot 7. The
        // 27 slots cover the root (0), the tagged views (1 to 6), the include (7) and the
        // id-mapped views (8 to 26).
        includes = new ViewDataBinding.IncludedLayouts(27);
        includes.setIncludes(1,
                new String[]{"layout_title_bar"},
                new int[]{7},
                new int[]{R.layout.layout_title_bar});

        // id 资源
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 8);
        sViewsWithIds.put(R.id.vTask1, 9);
        sViewsWithIds.put(R.id.vTask1N2Line, 10);
        sViewsWithIds.put(R.id.vTask2, 11);
        sViewsWithIds.put(R.id.vTask2N3Line, 12);
        sViewsWithIds.put(R.id.vTask3, 13);
        sViewsWithIds.put(R.id.vTask3N4Line, 14);
        sViewsWithIds.put(R.id.vTask4, 15);
        sViewsWithIds.put(R.id.vTask4N5Line, 16);
        sViewsWithIds.put(R.id.vTask5, 17);
        sViewsWithIds.put(R.id.ivWifiLogo, 18);
        sViewsWithIds.put(R.id.ivSupport, 19);
        sViewsWithIds.put(R.id.tv24G, 20);
        sViewsWithIds.put(R.id.tv24GHz, 21);
        sViewsWithIds.put(R.id.ivNotSupport, 22);
        sViewsWithIds.put(R.id.tv5G, 23);
        sViewsWithIds.put(R.id.tv5GHz, 24);
        sViewsWithIds.put(R.id.ivPwd,25);
        sViewsWithIds.put(R.id.tv_networks_info,26);
    }

    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;

    public long mDirtyFlags = -1L;


    public WifiNetworkBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, includes, sViewsWithIds));
    }

    public WifiNetworkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (Button) bindings[6]
                , (EditText) bindings[2]
                , (EditText) bindings[5]
                , (LayoutTitleBarBinding) bindings[7]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[22]
                , (ImageView) bindings[25]
                , (ImageView) bindings[19]
                , (ImageView) bindings[18]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[20]
                , (TextView) bindings[21]
                , (TextView) bindings[23]
                , (TextView) bindings[24]
                , (TextView) bindings[26]
                , (View) bindings[9]
                , (View) bindings[10]
                , (View) bindings[11]
                , (View) bindings[12]
                , (View) bindings[13]
                , (View) bindings[14]
                , (View) bindings[15]
                , (View) bindings[16]
                , (View) bindings[17]);
        // Clears the tags that mapBindings used to find the expression-bound views.
        // setContainedBinding makes the header route its rebind requests to this binding.
        this.actionButton.setTag(null);
        this.nameInput.setTag(null);
        this.valueInput.setTag(null);
        this.setContainedBinding(this.includedHeader);
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the header as well, so the header's bindings follow the same
        // lifecycle.
        this.includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {

        // password : 输入框输入的密码
        long dirtyFlags;
        // Takes and resets the flags in one locked step. A setter that runs during this pass sets
        // a fresh bit and schedules another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String wifiName = this.mTitle;
        boolean isEdit = this.mEditable;
        String password = this.mSubtitle;
        boolean passwordEmpty;
        Drawable drawAble = null;
        boolean isEnabled = false;
        int textViewColor = 0;



        int isEditVisible = 0;
        int isNotEditVisible = 0;

        // 动态设置
        if ((dirtyFlags & 20) != 0) {
            if ((dirtyFlags & 20) != 0) {
                if (isEdit) {
                    dirtyFlags |= 4160L;
                } else {
                    dirtyFlags |= 2080L;
                }
            }

            //获取是否可编辑
            isEditVisible = isEdit ? View.GONE : View.VISIBLE;
            isNotEditVisible = isEdit ? View.VISIBLE : View.GONE;
        }

        // Mask 24 is bit 16 or bit 8. A null or empty password gives the invalid background, a
        // disabled button and c0066A1 text. Any text gives the normal background, an enabled
        // button and white text.
        if ((dirtyFlags & 24) != 0) {
            passwordEmpty = TextUtils.isEmpty(password);
            if ((dirtyFlags & 24) != 0) {
                if (passwordEmpty) {
                    dirtyFlags |= 17664L;
                } else {
                    dirtyFlags |= 8832L;
                }
            }

            drawAble = AppCompatResources.getDrawable(actionButton.getContext(),
                    passwordEmpty
                            ? R.drawable.philips_shape_btn_invalid_bg
                            : R.drawable.philips_shape_btn_bg);

            isEnabled = !passwordEmpty;
            textViewColor = getColorFromResource(this.actionButton,
                    passwordEmpty
                            ? R.color.c0066A1
                            : R.color.white);
        }
        // After only setPassword (flags 8), the button and valueInput update while the title and
        // icons stay as they are.
        if ((24L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setBackground(this.actionButton, drawAble);
            this.actionButton.setEnabled(isEnabled);
            this.actionButton.setTextColor(textViewColor);
            TextViewBindingAdapter.setText(this.valueInput, password);
        }
        // Mask 18 is bit 16 or bit 2, the title bit.
        if ((dirtyFlags & 18L) != 0) {
            TextViewBindingAdapter.setText(nameInput, wifiName);
        }

        // The text watchers are attached only on a full invalidate, which the constructor triggers
        // once; later setter calls leave them in place.
        if ((dirtyFlags & 16) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameTextListener);
            TextViewBindingAdapter.setTextWatcher(this.valueInput, null, null, null, passwordTextListener);
        }

        if ((dirtyFlags & 20) != 0) {
            this.iconLeft.setVisibility(isEditVisible);
            this.iconRight.setVisibility(isNotEditVisible);
        }
        // Bit 1 is not tested above. The header's own pending work runs here on every pass.
        ViewDataBinding.executeBindingsOn(this.includedHeader);
    }

    /**
     * Runs after each edit of nameInput and pushes the text into the title through setTitle. That
     * sets bit 2 and schedules a rebind, which writes the same text back.
     */
    public InverseBindingListener nameTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String name = TextViewBindingAdapter.getTextString(nameInput);
            String oldName = mTitle;
            if (WifiNetworkBinding.this != null) {
                WifiNetworkBinding.this.setTitle(name);
            }
        }
    };

    /**
     * Runs the same round trip for valueInput through setPassword. Because that sets bit 8, the
     * action button's enabled state refreshes as the user types.
     */
    public InverseBindingListener passwordTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String password = TextViewBindingAdapter.getTextString(WifiNetworkBinding.this.valueInput);
            String oldPassword = WifiNetworkBinding.this.mSubtitle;
            if (WifiNetworkBinding.this != null) {
                WifiNetworkBinding.this.setPassword(password);
            }
        }
    };


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because bit 16 alone selects every mask in
            // executeBindings.
            this.mDirtyFlags = 16L;
        }

        this.includedHeader.invalidateAll();

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header alone also counts, since this binding's pass is what runs it.
        if (this.includedHeader.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean isContinue = true;
        // These ids are the same numbers the setters pass to notifyPropertyChanged. A value of the
        // wrong type throws ClassCastException, and a null for id 27 throws when it is unboxed to
        // boolean.
        if (51 == variableId) {
            this.setTitle((String) object);
        } else if (27 == variableId) {
            this.setEditable((Boolean) object);
        } else if (47 == variableId) {
            this.setPassword((String) object);
        } else {
            isContinue = false;
        }

        return isContinue;
    }


    @Override
    public void setTitle(String title) {
        this.mTitle = title;

        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setEditable(boolean isEdit) {
        this.mEditable = isEdit;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    public void setPassword(String password) {
        this.mSubtitle = password;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(47);
        super.requestRebind();
    }

    private boolean onLocalFieldChanged(LayoutTitleBarBinding vmIncludedHeader, int fieldId) {
        // Only fieldId 0, a change of the whole header object, sets bit 1; any other field id
        // returns false, so nothing is scheduled.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included header, the one field this binding observes.
        switch (localFieldId) {
            case 0:
                return this.onLocalFieldChanged((LayoutTitleBarBinding) object, fieldId);
            default:
                return false;
        }
    }

}
