/*
 * data is a list of DataBean elements that declare no fields, so each element holds no values and
 * only the list's size tells anything.
 */
package com.philips.easykey.lock.publiclibrary.http.result;

import java.io.Serializable;
import java.util.List;

public class GetStatisticsSevenDayResult extends BaseResult {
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
