package com.philips.easykey.lock.publiclibrary.http.result;

import com.philips.easykey.lock.publiclibrary.bean.TmallDeviceListBean;
import java.util.List;

/** The locks that can be shared to the smart speaker. */
public class TmallDeviceListResult extends BaseResult {
    private List<TmallDeviceListBean> data;

    public List<TmallDeviceListBean> getData() {
        return data;
    }

    public void setData(List<TmallDeviceListBean> data) {
        this.data = data;
    }
}
