/*
 * Reply with no fields of its own; success is read only from BaseResult's code.
 */
package com.philips.easykey.lock.publiclibrary.http.result;

public class TmallAddDeviceResult extends BaseResult {
}
