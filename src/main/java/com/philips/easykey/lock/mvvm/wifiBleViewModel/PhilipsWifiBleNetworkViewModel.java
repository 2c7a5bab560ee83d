/*
 * Adds nothing to AbsBaseBleViewModel; the network step uses its inherited behaviour.
 */
package com.philips.easykey.lock.mvvm.wifiBleViewModel;

import com.philips.easykey.lock.mvvm.AbsBaseBleViewModel;

public class PhilipsWifiBleNetworkViewModel extends AbsBaseBleViewModel {
}
