/*
 * Data-binding base for a key list screen. It holds the included title bar binding plus the click
 * handler and view model variables the layout binds to.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.philips.easykey.lock.mvvm.passwordViewModel.SecretkeyListViewModel;

public abstract class SecretkeyListBinding extends ViewDataBinding {

    public final LayoutTitleBarBinding titleBar;

    public PasswordListAdapter clickHandler;

    public SecretkeyListViewModel viewModel;


    public SecretkeyListBinding(Object _bindingComponent, View _root,
                                int _localFieldCount, LayoutTitleBarBinding titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The included title bar; _bindingComponent goes only to the superclass.
        this.titleBar = titleBar;
    }

}
