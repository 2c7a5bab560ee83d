package unnamed;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base of the data-bound fragments: the subclass names its view models (initViewModel, called in
 * onCreate) and its layout with the variables to bind (getDataBindingConfig); the binding is made
 * in onCreateView. Back presses go to onBackPressed once setHandleBackPressed(true) is set.
 */
public abstract class BaseFragment extends Fragment {

    private ViewDataBinding binding;
    private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            onBackPressed();
        }
    };

    public abstract void initViewModel();

    public abstract DataBindingConfig getDataBindingConfig();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DataBindingConfig config = getDataBindingConfig();
        binding = DataBindingUtil.inflate(inflater, config.getLayout(), container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        if (config.getVmVariableId() != 0) {
            binding.setVariable(config.getVmVariableId(), config.getStateViewModel());
        }
        SparseArray<Object> params = config.getBindingParams();
        for (int i = 0; i < params.size(); i++) {
            binding.setVariable(params.keyAt(i), params.valueAt(i));
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    /**
     * True sends back presses to onBackPressed while this fragment is active; false (the default)
     * leaves them to the activity, which pops the back stack.
     */
    public void setHandleBackPressed(boolean handle) {
        backPressedCallback.setEnabled(handle);
    }

    /** Called on a back press while this fragment is active; the subclass decides what it does. */
    public void onBackPressed() {
    }

    /** The view model shared by all fragments of the hosting activity. */
    public <T extends ViewModel> T getActivityViewModel(Class<T> modelClass) {
        return new ViewModelProvider(requireActivity()).get(modelClass);
    }

    /** The view model of this fragment alone. */
    public <T extends ViewModel> T getFragmentViewModel(Class<T> modelClass) {
        return new ViewModelProvider(this).get(modelClass);
    }
}
