/*
 * Pairs a uid with a Code, which is an insertion-ordered map from field names to Gson JsonElement
 * values, so nested JSON can be carried without a fixed schema.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class TmallDeviceBean implements Serializable {
    private String uid;
    /**
     * Null until setCode is called.
     */
    private Code code;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Code getCode() {
        return code;
    }

    public void setCode(Code code) {
        this.code = code;
    }

    /** The Tmall authorisation code as it is given, field by field. */
    public static class Code extends LinkedHashMap<String, JsonElement> implements Serializable {
    }
}
