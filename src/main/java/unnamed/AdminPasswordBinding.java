/*
 * Binds a layout that has an included title bar and an EditText (nicknameInput) to one String
 * variable, in both directions. A setter call or the EditText's watcher stores the value, sets a
 * bit in dirtyFlags and requests a rebind. executeBindings then takes and clears the bits under
 * the lock and writes only what changed. Lifecycle owner, invalidation, pending state and
 * execution are all forwarded to the included toolbar binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

public class AdminPasswordBinding extends UserProfileBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // 21 is the size of the bindings array that mapBindings fills. Slot 1 (contentLayout)
        // includes layout_title_bar, whose binding lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1,
                new String[]{"layout_title_bar"},
                new int[]{3},
                new int[]{R.layout.layout_title_bar});
        // Maps views that have ids but no expressions to fixed slots 4 to 20, matching the casts
        // in the three-argument constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 4);
        sViewsWithIds.put(R.id.vTask1, 5);
        sViewsWithIds.put(R.id.vTask1N2Line, 6);
        sViewsWithIds.put(R.id.vTask2, 7);
        sViewsWithIds.put(R.id.vTask2N3Line, 8);
        sViewsWithIds.put(R.id.vTask3, 9);
        sViewsWithIds.put(R.id.vTask3N4Line, 10);
        sViewsWithIds.put(R.id.vTask4, 11);
        sViewsWithIds.put(R.id.tv_admin_password, 12);
        sViewsWithIds.put(R.id.ivPwd, 13);
        sViewsWithIds.put(R.id.ll_timezone_choose, 14);
        sViewsWithIds.put(R.id.tv_show_timezone_hit, 15);
        sViewsWithIds.put(R.id.iv_choose_timezone, 16);
        sViewsWithIds.put(R.id.tv_tips, 17);
        sViewsWithIds.put(R.id.cb_agree, 18);
        sViewsWithIds.put(R.id.btnNext, 19);
        sViewsWithIds.put(R.id.tv_admin_pwd_wrong, 20);
    }

    // Writes the edited text back into the bound variable (two-way binding)
    public InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Assigning through setAdminPassword sets bit 2 and rebinds.
            // TextViewBindingAdapter.setText skips text equal to the current text, so the
            // write-back does not loop.
            String textVal = TextViewBindingAdapter.getTextString(nicknameInput);
            String model = nickname;

            if (null != AdminPasswordBinding.this) {
                AdminPasswordBinding.this.setAdminPassword(textVal);
            }
        }
    };
    /**
     * Bit 1 means a toolbar field changed, bit 2 means the password was set, and bit 4 means a
     * full invalidation. It starts at -1 (all bits) until the constructor's invalidateAll replaces
     * it with 4.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout container;
    public final ConstraintLayout contentLayout;

    public AdminPasswordBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 21, sIncludes, sViewsWithIds));
    }

    public AdminPasswordBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the included toolbar, which reaches
        // onFieldChange as id 0.
        super(component, root, 1,
                (Button) bindings[19],
                (CheckBox) bindings[18],
                (EditText) bindings[2],
                (LayoutTitleBarBinding) bindings[3],
                (ImageView) bindings[16],
                (ImageView) bindings[13],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[14],
                (TextView) bindings[12],
                (TextView) bindings[20],
                (TextView) bindings[15],
                (TextView) bindings[17],
                (View) bindings[5],
                (View) bindings[6],
                (View) bindings[7],
                (View) bindings[8],
                (View) bindings[9],
                (View) bindings[10],
                (View) bindings[11]);
        // Clears the binding tags that mapBindings left, then registers the toolbar as a child
        // binding so that its bindings run with this one.
        this.nicknameInput.setTag(null);
        this.setContainedBinding(this.includedToolbar);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.setRootTag(root);
        // Sets bit 4 so that the first executeBindings writes the text and attaches the watcher.
        this.invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.includedToolbar.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 3 is accepted; any other id returns false.
        switch (variableId) {
            case 3:
                this.setAdminPassword((String) value);
                return true;
            default:
                return false;
        }
    }

    /**
     * A toolbar change sets bit 1, which keeps hasPendingBindings true; executeBindings only
     * forwards it to the toolbar.
     */
    private boolean onChangeViewModelState(LayoutTitleBarBinding state, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    public void setAdminPassword(String adminPassword) {
        // Stores into the inherited nickname field, which is the field executeBindings reads.
        this.nickname = adminPassword;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String theAdminPassword = this.nickname;
        // Because + binds tighter than &, this tests dirtyFlags & 6. With flags 2 the text is
        // rewritten but the watcher step below is skipped; with flags 4 both steps run.
        if ((dirtyFlags & 2L + 4L) != 0L) {
            TextViewBindingAdapter.setText(this.nicknameInput, theAdminPassword);
        }
        if ((dirtyFlags & 4L) != 0L) {
            // The watcher is installed only on a full invalidation, not on every text change.
            TextViewBindingAdapter.setTextWatcher(this.nicknameInput, null, null, null, this.passwordWatcher);
        }
        ViewDataBinding.executeBindingsOn(this.includedToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.includedToolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing, so any earlier bits are replaced by 4, which covers
            // both tests in executeBindings.
            dirtyFlags = 4L;
        }
        this.includedToolbar.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelState((LayoutTitleBarBinding) object, fieldId);
            default:
                return false;
        }
    }
}
