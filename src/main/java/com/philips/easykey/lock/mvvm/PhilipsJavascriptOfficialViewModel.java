/*
 * Adds nothing to BaseViewModel; screens get only its inherited behaviour.
 */
package com.philips.easykey.lock.mvvm;

import com.selsavex.lock.base.mvvm.BaseViewModel;

public class PhilipsJavascriptOfficialViewModel extends BaseViewModel {
}
