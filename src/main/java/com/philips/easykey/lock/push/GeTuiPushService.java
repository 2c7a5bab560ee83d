/*
 * Extends the SDK's PushService without overriding anything, so it behaves exactly as that base
 * service.
 */
package com.philips.easykey.lock.push;

import com.igexin.sdk.PushService;

public class GeTuiPushService extends PushService {
}
