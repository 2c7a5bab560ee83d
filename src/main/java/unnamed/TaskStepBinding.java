/*
 * Binds a task-step screen whose retry button follows a checkbox. A single boolean, checked,
 * drives the button's background, text colour and enabled state, and also the checkbox itself. An
 * inverse listener copies user toggles back through setChecked. dirtyFlags bits are 1 for title
 * bar changed, 2 for checked changed and 4 for full refresh; executeBindings clears them, rebinds
 * the parts they select, then binds the included title bar.
 */
package unnamed;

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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
public class TaskStepBinding extends PhilipsIotlockTask6ForgetAdminBinding {

	public static final ViewDataBinding.IncludedLayouts INCLUDES;
	public static final SparseIntArray SPARSE_VIEW_IDS;

	static {
		// Fifteen slots in all; the title-bar include lives inside the view at slot 1 and takes
		// slot 4, and slots 5 to 14 are the id-only views listed below.
		INCLUDES = new ViewDataBinding.IncludedLayouts(15);
		INCLUDES.setIncludes(1,
				new String[]{"layout_title_bar"},
				new int[]{4},
				new int[]{com.philips.easykey.lock.R.layout.layout_title_bar});
		SPARSE_VIEW_IDS = new SparseIntArray();
		SPARSE_VIEW_IDS.put(com.philips.easykey.lock.R.id.linearLayout, 5);
		SPARSE_VIEW_IDS.put(com.philips.easykey.lock.R.id.vTask1, 6);
		SPARSE_VIEW_IDS.put(com.philips.easykey.lock.R.id.vTask1N2Line, 7);
		SPARSE_VIEW_IDS.put(com.philips.easykey.lock.R.id.vTask2, 8);
		SPARSE_VIEW_IDS.put(com.philips.easykey.lock.R.id.vTask2N3Line, 9);
		SPARSE_VIEW_IDS.put(com.philips.easykey.lock.R.id.vTask3, 10);
		SPARSE_VIEW_IDS.put(com.philips.easykey.lock.R.id.vTask3N4Line, 11);
		SPARSE_VIEW_IDS.put(com.philips.easykey.lock.R.id.vTask4, 12);
		SPARSE_VIEW_IDS.put(com.philips.easykey.lock.R.id.ivRestoreTip, 13);
		SPARSE_VIEW_IDS.put(com.philips.easykey.lock.R.id.tvRestoreTip, 14);
	}

	// views
	public final ConstraintLayout layoutContent;
	public final ConstraintLayout layoutRoot;
	// variables
	public InverseBindingListener changeListener = () -> {
		// inverse binding: checkBox state back into checked
		boolean checked = checkBox.isChecked();
		// Runs when the checkbox state changes; passing isChecked to setChecked sets bit 2, so the
		// button restyles on the next pass.
		TaskStepBinding binding = TaskStepBinding.this;
		boolean activityCheckedBoolean = binding.checked;
		if (binding != null) {
			binding.setChecked(checked);
		}
	};

	public long dirtyFlags = -1L;

	public TaskStepBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, SPARSE_VIEW_IDS));
	}

	public TaskStepBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 3 is the retry button and slot 2 the checkbox; the single local field is used by
		// the title bar.
		super(bindingComponent, root, 1, (Button) bindings[3], (CheckBox) bindings[2], (LayoutTitleBarBinding) bindings[4],
				(ImageView) bindings[13], (LinearLayout) bindings[5], (TextView) bindings[14], (View) bindings[6],
				(View) bindings[7], (View) bindings[8], (View) bindings[9], (View) bindings[10], (View) bindings[11],
				(View) bindings[12]);
		btnRetry.setTag(null);
		checkBox.setTag(null);
		setContainedBinding(titleBar);
		layoutContent = (ConstraintLayout) bindings[0];
		layoutContent.setTag(null);
		layoutRoot = (ConstraintLayout) bindings[1];
		layoutRoot.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (titleBar.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 4 is the full-refresh bit, and on its own it also matches mask 6, so the first pass
			// both styles the button and installs the checkbox listener.
			dirtyFlags = 4L;
		}
		titleBar.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		boolean result;
		switch (localFieldId) {
			case 0:
				result = onTitleBarChanged((LayoutTitleBarBinding) object, fieldId);
				break;
			default:
				result = false;
		}
		return result;
	}

	private boolean onTitleBarChanged(LayoutTitleBarBinding TitleBar, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 1L;
				}
				return true;
			}
			default:
				break;
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		titleBar.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only variable id 5 is accepted, the same id that setChecked notifies; the value is cast
		// to Boolean and unboxed.
		if (5 == variableId) {
			setChecked((Boolean) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Called both by setVariable and by the inverse listener; it stores the value, marks bit 2 and
	 * requests a rebind.
	 */
	public void setChecked(boolean Checked) {
		this.checked = Checked;
		synchronized (this) {
			dirtyFlags |= 2;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		boolean checkedBoolean = this.checked;

		int buttonButtonTextColor = 0;
		Drawable drawableTaskSelectContextCompatGetDrawableButtonContextDrawablePhilipsShapeBtnInvalidBg = null;
		// Mask 6 means checked changed or a full refresh. Example: checked true gives white text
		// on philips_shape_btn_bg with the button enabled; false gives c0066A1 text on
		// philips_shape_btn_invalid_bg with the button disabled.
		if ((dirtyFlags & 6) != 0) {
			if ((dirtyFlags & 6) != 0) {
				if (checkedBoolean) {
					dirtyFlags |= 80;
				} else {
					dirtyFlags |= 40;
				}
			}
			// read checked ? @color/white : @color/c0066A1
			buttonButtonTextColor =
					ViewDataBinding.getColorFromResource(btnRetry,
							checkedBoolean ?
									com.philips.easykey.lock.R.color.white :
									com.philips.easykey.lock.R.color.c0066A1);
			// read checked ? @drawable/philips_shape_btn_bg : @drawable/philips_shape_btn_invalid_bg
			drawableTaskSelectContextCompatGetDrawableButtonContextDrawablePhilipsShapeBtnInvalidBg = AppCompatResources.getDrawable(btnRetry.getContext(), checkedBoolean ?
					com.philips.easykey.lock.R.drawable.philips_shape_btn_bg :
					com.philips.easykey.lock.R.drawable.philips_shape_btn_invalid_bg);
		}
		if ((dirtyFlags & 6) != 0) {
			ViewBindingAdapter.setBackground(btnRetry, drawableTaskSelectContextCompatGetDrawableButtonContextDrawablePhilipsShapeBtnInvalidBg);
			btnRetry.setEnabled(checkedBoolean);
			btnRetry.setTextColor(buttonButtonTextColor);
			// Pushes the same value into the checkbox, so a value set from code also shows there.
			CompoundButtonBindingAdapter.setCheckedSafely(this.checkBox, checkedBoolean);
		}
		if ((dirtyFlags & 4) != 0) {
			// The listener is attached only on a full refresh; later passes leave it in place.
			CompoundButtonBindingAdapter.setCheckedChangeListener(this.checkBox, null, changeListener);
		}
		// The title bar binds on every pass, even when no local bit is set.
		ViewDataBinding.executeBindingsOn(titleBar);
	}
}
