package com.philips.easykey.lock.publiclibrary.http.result;

import java.io.Serializable;

/**
 * The envelope of every cloud reply: a code ("200" means success) and a message. Replies that
 * carry more extend this class and add their data.
 */
public class BaseResult implements Serializable {

    protected String code;
    protected String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return "200".equals(code);
    }

    @Override
    public String toString() {
        return "BaseResult{code='" + code + "', msg='" + msg + "'}";
    }
}
