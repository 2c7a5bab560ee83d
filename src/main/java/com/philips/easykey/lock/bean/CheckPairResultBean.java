/*
 * Response wrapper that adds one CheckPairResult as data to BaseResult's fields.
 */
package com.philips.easykey.lock.bean;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

public class CheckPairResultBean extends BaseResult {

    private CheckPairResult data;

    public CheckPairResult getData() {
        return data;
    }

    public void setData(CheckPairResult data) {
        this.data = data;
    }
}
