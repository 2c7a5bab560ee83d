package com.draberen.sdk.bean.result;

/** Result of a request that answers with a code and a reason only. */
public class CodeResult extends UPSResult {

    public CodeResult() {
    }

    public CodeResult(int resultCode, String reason) {
        super(resultCode, reason);
    }
}
