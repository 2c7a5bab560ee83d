/*
 * Holds a reply listing the members a Bluetooth lock is shared with, each as an ENBleMemberBean,
 * plus a nowTime value beside the inherited code and message.
 */
package com.philips.easykey.lock.publiclibrary.http.result;

import java.util.List;

public class ENBleLockShareResultBean extends BaseResult {

    private long nowTime;
    private List<ENBleMemberBean> data;

    public List<ENBleMemberBean> getData() {
        return data;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setData(List<ENBleMemberBean> data) {
        this.data = data;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }
}
