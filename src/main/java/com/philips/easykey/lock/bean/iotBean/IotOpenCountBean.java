/*
 * A server reply whose status fields come from BaseResult. Its nested DataBean declares no fields,
 * so the payload holds nothing beyond whether it is present.
 */
package com.philips.easykey.lock.bean.iotBean;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import java.io.Serializable;

public class IotOpenCountBean extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
    }
}
