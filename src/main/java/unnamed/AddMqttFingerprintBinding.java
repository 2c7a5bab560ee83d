/*
 * Binds a fingerprint-entry screen layout. The constructor maps eight view slots, including an
 * included title bar, and then calls invalidateAll to force a full first pass. dirtyFlags bits
 * record what changed: 1 title bar, 2 the view model's enabledLiveData, 4 presenter, 8 view model,
 * 16 full refresh. Setters and change callbacks set bits and request a rebind, and executeBindings
 * consumes them. Each change to the live data value recomputes the visibility of the confirm
 * button, hint text and title text, and a confirm click is forwarded to the presenter.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.utils.videoPlayer.VideoPlayerIJK;

public class AddMqttFingerprintBinding extends ActivityAddMqttFingerprintBinding implements ClickCallback.ClickHandler {

	public static final ViewDataBinding.IncludedLayouts INCLUDES;
	public static final SparseIntArray SPARSE_VIEW_IDS;

	static {
		// Eight binding slots in all; the title-bar include sits inside the view at slot 1 and is
		// given slot 5.
		INCLUDES = new ViewDataBinding.IncludedLayouts(8);
		INCLUDES.setIncludes(1,
				new String[]{"layout_title_bar"},
				new int[]{5},
				new int[]{R.layout.layout_title_bar});
		SPARSE_VIEW_IDS = new SparseIntArray();
		// These views have ids but no binding expressions; they take slots 6 and 7 so the
		// superclass constructor can receive them.
		SPARSE_VIEW_IDS.put(R.id.fl_video, 6);
		SPARSE_VIEW_IDS.put(R.id.vpi_video_play, 7);
	}

	// views
	public final RelativeLayout layoutA;
	public final RelativeLayout layoutB;
	public final TextView titleText;
	public final View.OnClickListener clickListener;

	public long dirtyFlags = -1L;

	public AddMqttFingerprintBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, SPARSE_VIEW_IDS));
	}

	@Override
	public boolean hasPendingBindings() {
		// The binding's own flags are read under the lock; the included title bar's pending state
		// is checked afterwards, outside it.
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
			// Assigns rather than ORs. 16 on its own is enough, because it falls inside both masks
			// that executeBindings tests (0x1a and 0x10).
			dirtyFlags = 16L;
		}
		titleBar.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		boolean result;
		// Local field 0 is the title bar registered by setContainedBinding; local field 1 is the
		// LiveData registered by updateLiveDataRegistration(1, ...) in executeBindings.
		switch (localFieldId) {
			case 0:
				result = onTitleBarChanged((LayoutTitleBarBinding) object, fieldId);
				break;
			case 1:
				result = onLiveDataChanged((MutableLiveData<Boolean>) object, fieldId);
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
		// The two ids match the ones that setPresenter and setViewModel pass to
		// notifyPropertyChanged; any other id returns false.
		if (6 == variableId) {
			setPresenter((com.philips.easykey.lock.activity.device.password.PhilipsAddMqttFingerprintActivity.FingerprintEventHandler) variable);
		} else if (56 == variableId) {
			setViewModel((com.philips.easykey.lock.mvvm.passwordViewModel.AddMqttFingerprintViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setPresenter(com.philips.easykey.lock.activity.device.password.PhilipsAddMqttFingerprintActivity.FingerprintEventHandler Presenter) {
		this.presenter = Presenter;
		synchronized (this) {
			// Bit 4 triggers no view update in executeBindings, because the presenter is only read
			// when the button is clicked.
			dirtyFlags |= 4;
		}
		notifyPropertyChanged(6);
		super.requestRebind();
	}

	public void setViewModel(com.philips.easykey.lock.mvvm.passwordViewModel.AddMqttFingerprintViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized (this) {
			// Bit 8 lies in the 0x1a mask, so a new view model has its enabledLiveData
			// re-registered and visibility recomputed.
			dirtyFlags |= 8;
		}
		notifyPropertyChanged(56);
		super.requestRebind();
	}

	public final boolean onLiveDataChanged(MutableLiveData<Boolean> LiveData, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 2L;
				}
				return true;
			}
			default:
				break;
		}
		return false;
	}

	public AddMqttFingerprintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 2 becomes hintText and slot 4 becomes confirmButton in the superclass; the local
		// field count of 2 covers the title bar and the LiveData.
		super(bindingComponent, root, 2, (Button) bindings[4], (FrameLayout) bindings[6], (LayoutTitleBarBinding) bindings[5], (android.widget.TextView) bindings[2], (VideoPlayerIJK) bindings[7]);
		this.confirmButton.setTag(null);
		setContainedBinding(titleBar);
		this.layoutA = bindings[0] == null ? null : (RelativeLayout) bindings[0];
		this.layoutA.setTag(null);
		this.layoutB = bindings[1] == null ? null : (RelativeLayout) bindings[1];
		this.layoutB.setTag(null);
		this.titleText = bindings[3] == null ? null : (TextView) bindings[3];
		this.titleText.setTag(null);
		this.hintText.setTag(null);
		setRootTag(root);
		// listeners
		clickListener = new ClickCallback(this, 1);
		invalidateAll();
	}

	@Override
	public final void onClick(int callbackId, android.view.View callbackArg_0) {
		// presenter != null
		boolean presenterJavaLangObjectNull = false;
		// presenter
		com.philips.easykey.lock.activity.device.password.PhilipsAddMqttFingerprintActivity.FingerprintEventHandler presenter = this.presenter;


		// The field is copied once, so the null check and the confirm call see the same reference;
		// with no presenter set, the click does nothing.
		presenterJavaLangObjectNull = (presenter) != (null);
		if (presenterJavaLangObjectNull) {


			presenter.confirm();
		}
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Snapshot and clear under the lock, so bits set by a setter while this pass runs stay
			// for the next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabledLiveData = null;
		// viewModel.enabledLiveData.getValue()
		java.lang.Boolean viewModelEnabledLiveDataGetValue = null;
		boolean hintTextBoolean = false;
		boolean confirmButtonBoolean = false;
		com.philips.easykey.lock.mvvm.passwordViewModel.AddMqttFingerprintViewModel viewModel = this.viewModel;
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;

		// 0x1a covers bits 2, 8 and 16, so a live-data change, a new view model or a full refresh
		// all recompute the visibility values.
		if ((dirtyFlags & 0x1aL) != 0) {


			viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {


				viewModelEnabledLiveData = viewModel.enabledLiveData;
			}
			updateLiveDataRegistration(1, viewModelEnabledLiveData);


			if (viewModelEnabledLiveData != null) {
				// read viewModel.enabledLiveData.getValue()
				viewModelEnabledLiveDataGetValue = viewModelEnabledLiveData.getValue();
			}


			// read safeUnbox(viewModel.enabledLiveData.getValue())
			confirmButtonBoolean = ViewDataBinding.safeUnbox(viewModelEnabledLiveDataGetValue);
			// read !(safeUnbox(viewModel.enabledLiveData.getValue()))
			hintTextBoolean = ViewDataBinding.safeUnbox(!(confirmButtonBoolean));
		}
		if ((dirtyFlags & 0x1aL) != 0) {

			// Example: a null value, or no view model, unboxes to false, so confirmButton and
			// hintText get false and titleText gets true; a true value flips all three.
			ViewUtils.setVisibleState(this.confirmButton, confirmButtonBoolean);
			ViewUtils.setVisibleState(this.titleText, hintTextBoolean);
			ViewUtils.setVisibleState(this.hintText, confirmButtonBoolean);
		}
		// Only a full refresh sets the click listener and the two fixed strings; the hint string
		// is parsed as HTML.
		if ((dirtyFlags & 0x10L) != 0) {

			this.confirmButton.setOnClickListener(clickListener);
			TextViewBindingAdapter.setText(this.titleText, this.titleText.getResources().getString(R.string.fingerprint_input_in_progress));
			TextViewBindingAdapter.setText(this.hintText, android.text.Html.fromHtml(this.hintText.getResources().getString(R.string.please_press_fingerprint)));
		}
		// The included title bar is bound last, on every pass.
		ViewDataBinding.executeBindingsOn(titleBar);
	}
}
