package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.philips.easykey.lock.mvvm.passwordViewModel.SecretkeyListViewModel;

/**
 * Binding base for the secret-key list layout; clickHandler and viewModel carry the bound
 * variables.
 */
public abstract class SecretkeyListBinding extends ViewDataBinding {

    public final ObservableDataHolder bindingComponent;

    public PasswordItemHandler clickHandler;

    public SecretkeyListViewModel viewModel;


    public SecretkeyListBinding(Object _bindingComponent, View _root,
                                int _localFieldCount, ObservableDataHolder dataHolder
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Kept apart from _bindingComponent, which goes only to the superclass.
        this.bindingComponent = dataHolder;
    }

}
