/*
 * Declares no fields, so an instance carries no data at all.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class SettingPwdDuressAccountBean implements Serializable {
}
