package com.philips.easykey.lock.activity.device.ap;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;

import unnamed.DataBindingConfig;

/**
 * Access-point pairing: hosts the steps of res/xml/ap_add_navigation.xml (a NavHostFragment
 * in ap_add_main_activity), which share this activity's AddApDeviceViewModel. Started from the
 * manual add list (AddManuallyFragment).
 */
public class AddApDeviceActivity extends AbsBaseActivity<AddApDeviceViewModel> {

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.ap_add_main_activity, 0, null);
    }

    @Override
    public void bindView(ViewDataBinding binding, Bundle savedInstanceState) {
    }
}
