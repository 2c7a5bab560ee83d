/*
 * Bundles an account name, a password and an H5ParameterBean into one serializable request body;
 * the setters store each value as given, with no checks.
 */
package com.philips.easykey.lock.bean;

import com.philips.easykey.lock.bean.H5ParameterBean;
import java.io.Serializable;

/** Body of the H5 parameter upload. */
public class UploadH5ParametersBean implements Serializable {
    private String userName;
    private String password;
    /**
     * Held by reference, so changes made to the parameters object after setData show up in this
     * body.
     */
    private H5ParameterBean data;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public H5ParameterBean getData() {
        return data;
    }

    public void setData(H5ParameterBean data) {
        this.data = data;
    }
}
