/*
 * View model for the connect step, relying only on BaseViewModel.
 */
package com.philips.easykey.lock.mvvm.wifiBleViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;

public class PhilipsWifiBleThreeConnectViewModel extends BaseViewModel {
}
