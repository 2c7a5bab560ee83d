/*
 * Concrete binding for a task guide layout that declares no bound variables. The two-argument
 * constructor asks ViewDataBinding.mapBindings to collect 15 views, with sViewsWithIds fixing the
 * slot of each id. The three-argument constructor casts those slots into the base class fields.
 * The dirty flag only records whether a rebind is pending, and executeBindings just clears it
 * because there is nothing to bind.
 */
package unnamed;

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

import com.philips.easykey.lock.R;

public class TaskGuideBinding extends TaskGuideBindingBase {
  /**
   * Null because the layout includes no other binding layouts.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slot numbers in the bindings array; slot 0 is left for the root layout.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clTitle, 1);
    sViewsWithIds.put(R.id.ivBack, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.linearLayout, 4);
    sViewsWithIds.put(R.id.vTask1, 5);
    sViewsWithIds.put(R.id.vTask1N2Line, 6);
    sViewsWithIds.put(R.id.vTask2, 7);
    sViewsWithIds.put(R.id.vTask2N3Line, 8);
    sViewsWithIds.put(R.id.vTask3, 9);
    sViewsWithIds.put(R.id.ivOperatingTip, 10);
    sViewsWithIds.put(R.id.tvTask1Tip, 11);
    sViewsWithIds.put(R.id.checkBox, 12);
    sViewsWithIds.put(R.id.btnNext, 13);
    sViewsWithIds.put(R.id.tvVoicePromptFailed, 14);
  }
  /**
   * Starts at -1 so a fresh binding reports pending work; invalidateAll sets it to 1 and
   * executeBindings sets it to 0.
   */
  public long mDirtyFlags = -1;
  public final ConstraintLayout rootLayout;
  public TaskGuideBinding(DataBindingComponent bindingComponent, View root) {
    // 15 slots: the root in slot 0 plus the 14 ids listed in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  /**
   * Each cast index must match sViewsWithIds; R.id.btnNext maps to 13, so bindings[13] is cast to
   * Button, and a mismatch throws ClassCastException.
   */
  public TaskGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[13]
        , (CheckBox) bindings[12]
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[10]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[11]
        , (TextView) bindings[3]
        , (TextView) bindings[14]
        , (View) bindings[5]
        , (View) bindings[6]
        , (View) bindings[7]
        , (View) bindings[8]
        , (View) bindings[9]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The layout tag is cleared and the root is tagged so the framework can find this binding from
    // its view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
        // Clearing the flag under the lock keeps hasPendingBindings consistent with calls from
        // other threads.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    // No observable fields are bound, so no change ever triggers a rebind.
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Reports any variable id as set, although nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }
}
