/*
 * Declares nothing of its own; all behavior comes from BaseMqttPwdViewModel.
 */
package com.philips.easykey.lock.mvvm.passwordViewModel;

public class PhilipsAddMqttFaceViewModel extends BaseMqttPwdViewModel {


}
