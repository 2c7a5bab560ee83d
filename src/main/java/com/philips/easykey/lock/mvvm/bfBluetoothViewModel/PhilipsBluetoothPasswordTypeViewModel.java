/*
 * Declares a view model with no members of its own beyond BaseViewModel.
 */
package com.philips.easykey.lock.mvvm.bfBluetoothViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;

public class PhilipsBluetoothPasswordTypeViewModel extends BaseViewModel {
}
