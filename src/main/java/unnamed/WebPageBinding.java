/*
 * Binds a layout made of a root container, an included title bar and a web view, with no variables
 * of its own. Its own work is limited to dirty bits (1 title bar changed, 2 full refresh). It also
 * passes rebinds, the lifecycle owner and pending-binding checks through to the included toolbar.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
public class WebPageBinding extends ActivityThirdSdkListBinding {

	public static final ViewDataBinding.IncludedLayouts INCLUDES;
	public static final SparseIntArray SPARSE_VIEW_IDS;

	static {
		// Three slots: the root at 0, the title-bar include inside it at 1, and the web view at 2,
		// found by its id.
		INCLUDES = new ViewDataBinding.IncludedLayouts(3);
		INCLUDES.setIncludes(0,
				new String[]{"layout_title_bar"},
				new int[]{1},
				new int[]{com.philips.easykey.lock.R.layout.layout_title_bar});
		SPARSE_VIEW_IDS = new SparseIntArray();
		SPARSE_VIEW_IDS.put(com.philips.easykey.lock.R.id.webView, 2);
	}

	// views
	public final ConstraintLayout rootLayout;

	public long dirtyFlags = -1L;

	public WebPageBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, SPARSE_VIEW_IDS));
	}

	public WebPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One local field, used by the toolbar through setContainedBinding.
		super(bindingComponent, root, 1, (LayoutTitleBarBinding) bindings[1], (WebView) bindings[2]);
		setContainedBinding(includedToolbar);
		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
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
		if (includedToolbar.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 2 marks a full refresh; nothing here tests it, so it only makes
			// hasPendingBindings return true until the next pass.
			dirtyFlags = 2L;
		}
		includedToolbar.invalidateAll();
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
		includedToolbar.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public void executeBindings() {
		// Clears the bits without reading them, since there are no local expressions; the toolbar
		// still rebinds on every pass.
		synchronized (this) {
			dirtyFlags = 0L;
		}
		ViewDataBinding.executeBindingsOn(includedToolbar);
	}
}
