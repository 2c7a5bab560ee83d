/*
 * Abstract holder for a numeric result code and a reason string, the same pair PushCore.sendResult
 * packs into an intent. Subclasses supply the concrete result type.
 */
package com.draberen.sdk.bean.result;

public abstract class UPSResult {
    private int resultCode;

    private String reason;

    public UPSResult() {
    }

    public String getReason() {
        return this.reason;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * A reason that was never set prints as null, because string concatenation turns a null
     * reference into that text.
     */
    public String toString() {
        return "ResultCode: " + this.resultCode + ", Reason: " + this.reason;
    }

    public UPSResult(int resultCode, String reason) {
        this.resultCode = resultCode;
        this.reason = reason;
    }
}
