/*
 * Binds a password-entry form of a text field, a confirm button and an included title bar to a
 * single String password. Setting the password, editing the field or a title-bar change each sets
 * a bit in dirtyFlags and requests a rebind. executeBindings later takes and clears those bits and
 * updates only the affected views. Text typed into the field flows back through inputTextListener
 * into setPassword, so field and variable stay two-way bound. The title-bar binding is contained
 * in this one and shares its invalidation, lifecycle owner and pending-binding checks.
 */
package unnamed;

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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.philips.easykey.lock.R;

public class AdminPwdBinding extends InputFormBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  public final ConstraintLayout rootLayout;
  public final ConstraintLayout contentLayout;
  public InverseBindingListener inputTextListener;
  public long dirtyFlags;

  static {
    // 18 slots: index 0 is the root, 1 the content layout, 2 the input field, 3 the confirm
    // button, 4 the included title bar and 5 to 17 views found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    // The layout_title_bar include sits inside the view at index 1, and its binding is stored at
    // index 4.
    sIncludes.setIncludes(1, new String[]{"layout_title_bar"},
        new int[]{4}, new int[]{R.layout.layout_title_bar});
    // Places views that have ids but no binding expressions into fixed slots 5 through 17.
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
    sViewsWithIds.put(R.id.tv_admin_password, 15);
    sViewsWithIds.put(R.id.ivPwd, 16);
    sViewsWithIds.put(R.id.tv_admin_pwd_wrong, 17);
  }

  public AdminPwdBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Walks the view tree once to fill the 18-entry bindings array, then hands it to the main
    // constructor.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  public AdminPwdBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1: the only observed child is the title bar, at local field id 0.
    super(bindingComponent, root, 1
        , (Button) bindings[3], (EditText) bindings[2]
        , (LayoutTitleBarBinding) bindings[4],
        (ImageView) bindings[16]
        , (LinearLayout) bindings[5], (TextView) bindings[15]
        , (TextView) bindings[17], (View) bindings[6]
        , (View) bindings[7], (View) bindings[8]
        , (View) bindings[9], (View) bindings[10]
        , (View) bindings[11], (View) bindings[12]
        , (View) bindings[13], (View) bindings[14]);
    // Runs on each edit of inputField, reading its current text and pushing it through
    // setPassword, which marks the password dirty and schedules a rebind.
    this.inputTextListener = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Two-way binding: writes the edited text back to the password variable
        String text = TextViewBindingAdapter.getTextString(AdminPwdBinding.this.inputField);
        AdminPwdBinding binding = AdminPwdBinding.this;
        String currentPassword = binding.mPassword;
        if (binding != null) {
          binding.setPassword(text);
        }
      }
    };
    // All bits stay set only until invalidateAll below replaces them with the full-refresh bit
    // 0x4.
    this.dirtyFlags = -1L;
    // Clearing the tags removes the markers mapBindings looked for, leaving these views' tags
    // free.
    this.confirmButton.setTag(null);
    this.inputField.setTag(null);
    // Registers the title-bar binding as a child so it is rebound together with this one.
    setContainedBinding(this.toolbar);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentLayout = (ConstraintLayout) bindings[1];
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 means everything: executeBindings finds it in both the 0x6 mask (button style and
      // text) and the 0x4 mask (text watcher), so one pass sets up every view.
      dirtyFlags = 0x4L;
    }
    // The title bar keeps its own dirty state, so it must be invalidated separately.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Pending when any local bit is set or the included title bar still has unexecuted bindings.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Variable id 3 is the password; any other id returns false so the caller knows it was not
    // handled, and a non-String value throws ClassCastException.
    if (3 == variableId) {
      setPassword((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }


  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner on lets the title bar's LiveData observers follow the same lifecycle.
    this.toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the title bar; unknown ids report no change.
    switch (localFieldId) {
      case 0:
        return onChangeToolbar((LayoutTitleBarBinding) object,
            fieldId);
    }
    return false;
  }

  private boolean onChangeToolbar(LayoutTitleBarBinding toolbar,
      int fieldId) {
    // fieldId 0 signals a change to the whole object; it sets bit 0x1, which only causes the title
    // bar to be re-executed.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public void setPassword(String Password) {
    this.mPassword = Password;
    synchronized (this) {
      // Bit 0x2 marks the password dirty; the rebind is posted rather than run at once, so several
      // changes fold into one pass.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Flags are copied and cleared under the lock, so a change arriving while views are updated
      // sets fresh bits for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    String password = this.mPassword;
    // Example: after setPassword alone flags are 0x2, and 0x2 & 0x6 = 0x2, so the button is
    // restyled and the text set; after a title-bar change alone flags are 0x1, this mask gives 0
    // and nothing local changes.
    long passwordFlags = dirtyFlags & 0x6L;
    Drawable confirmBackground;
    int confirmTextColor;
    if (passwordFlags != 0L) {
      // TextUtils.isEmpty is true for null and for an empty string; either gives the invalid
      // background and c0066A1 text, while any non-empty password gives philips_shape_btn_bg and
      // white.
      boolean passwordEmpty = TextUtils.isEmpty(password);
      if (passwordFlags != 0L) {
        dirtyFlags |= passwordEmpty ? 0x50L : 0x28L;
      }
      confirmBackground = AppCompatResources.getDrawable(confirmButton.getContext(),
          passwordEmpty ? R.drawable.philips_shape_btn_invalid_bg
              : R.drawable.philips_shape_btn_bg);
      confirmTextColor = ViewDataBinding.getColorFromResource(confirmButton,
          passwordEmpty ? R.color.c0066A1 : R.color.white);
    } else {
      // With passwordFlags zero the same mask below is zero too, so these defaults are never
      // applied.
      confirmTextColor = 0;
      confirmBackground = null;
    }
    if ((dirtyFlags & 0x6L) != 0L) {
      ViewBindingAdapter.setBackground(this.confirmButton, confirmBackground);
      this.confirmButton.setTextColor(confirmTextColor);
      TextViewBindingAdapter.setText(this.inputField, password);
    }
    // The text watcher is attached only on a full refresh, so it is installed once rather than on
    // every password change.
    if ((dirtyFlags & 0x4L) != 0L) {
      TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.inputTextListener);
    }
    // The title bar's own pending bindings run after this layout's.
    ViewDataBinding.executeBindingsOn(toolbar);
  }
}
