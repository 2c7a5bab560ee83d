package com.draberen.sdk.bean.result;

/** Result of a register or unregister request: the token (empty when none was issued). */
public class TokenResult extends UPSResult {
    private String token;

    public TokenResult() {
    }

    public TokenResult(String token, int resultCode, String reason) {
        super(resultCode, reason);
        this.token = token;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String toString() {
        return super.toString() + ", Token: " + this.token;
    }
}
