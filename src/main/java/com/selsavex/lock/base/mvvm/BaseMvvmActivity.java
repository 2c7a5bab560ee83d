package com.selsavex.lock.base.mvvm;

import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import unnamed.DataBindingConfig;

/**
 * Base of the data-bound screens: the subclass names its view models (initViewModel) and its
 * layout with the variables to bind (getDataBindingConfig); the binding is made the first time it
 * is asked for and lives until the screen is destroyed.
 */
public abstract class BaseMvvmActivity extends AppCompatActivity {

    private ViewDataBinding binding;

    public abstract void initViewModel();

    public abstract DataBindingConfig getDataBindingConfig();

    /**
     * Sets the configured layout as content and binds the view model and the extra variables;
     * later calls return the same binding.
     */
    public ViewDataBinding inflateBinding() {
        if (binding == null) {
            DataBindingConfig config = getDataBindingConfig();
            ViewDataBinding newBinding = DataBindingUtil.setContentView(this, config.getLayout());
            newBinding.setLifecycleOwner(this);
            if (config.getVmVariableId() != 0) {
                newBinding.setVariable(config.getVmVariableId(), config.getStateViewModel());
            }
            SparseArray<Object> params = config.getBindingParams();
            for (int i = 0; i < params.size(); i++) {
                newBinding.setVariable(params.keyAt(i), params.valueAt(i));
            }
            binding = newBinding;
        }
        return binding;
    }

    public ViewDataBinding getBinding() {
        return inflateBinding();
    }

    /** The view model of this screen of the given class, made on first use. */
    public <T extends ViewModel> T getActivityViewModel(Class<T> modelClass) {
        return new ViewModelProvider(this).get(modelClass);
    }

    private static final ViewModelStore APPLICATION_STORE = new ViewModelStore();

    /**
     * The view model of the given class that all screens share (made on first use, kept while the
     * app runs), e.g. the Bluetooth connection the add-lock steps hand on to each other.
     */
    public <T extends ViewModel> T getApplicationScopeViewModel(Class<T> modelClass) {
        return new ViewModelProvider(APPLICATION_STORE, new ViewModelProvider.NewInstanceFactory()).get(modelClass);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
