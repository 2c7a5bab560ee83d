/*
 * Declares an empty view model that adds nothing to BaseViewModel.
 */
package com.philips.easykey.lock.mvvm.iotLockViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;

public class PhilipsIOTLockTask1WifiInfoViewModel extends BaseViewModel {
}
