/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package com.philips.easykey.lock.mvvm.bfBluetoothViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;

public class PhilipsBFBluetoothChangeAdminViewModel extends BaseViewModel {
}
