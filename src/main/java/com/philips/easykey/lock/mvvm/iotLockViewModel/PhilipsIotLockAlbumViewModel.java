/*
 * Declares a BaseViewModel subclass that adds no fields or methods of its own.
 */
package com.philips.easykey.lock.mvvm.iotLockViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;

public class PhilipsIotLockAlbumViewModel extends BaseViewModel {
}
