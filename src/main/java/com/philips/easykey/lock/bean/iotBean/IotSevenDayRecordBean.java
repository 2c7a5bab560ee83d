/*
 * A server reply whose status fields come from BaseResult and whose payload is a list of DataBean
 * entries. Each entry declares no fields, so only the number of entries carries information.
 */
package com.philips.easykey.lock.bean.iotBean;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import java.io.Serializable;
import java.util.List;

public class IotSevenDayRecordBean extends BaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
    }
}
