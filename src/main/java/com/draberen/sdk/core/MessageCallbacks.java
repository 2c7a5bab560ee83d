package com.draberen.sdk.core;

import android.content.Intent;
import android.os.IInterface;

/**
 * The callback binder handed to the push service with every request (RequestTask writes it after
 * the request Intent). The service answers through it with transaction TRANSACTION_HANDLE_INTENT:
 * interface token DESCRIPTOR, then 1 and the answer Intent (its "action" extra names the answer).
 */
public interface MessageCallbacks extends IInterface {
    String DESCRIPTOR = "com.getui.vendor.push.core.IAIDLCallback";
    int TRANSACTION_HANDLE_INTENT = 1;

    void handleIntent(Intent intent);
}
