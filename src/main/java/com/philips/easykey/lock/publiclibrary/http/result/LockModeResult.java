package com.philips.easykey.lock.publiclibrary.http.result;

/**
 * Wraps a lock-mode reply, overriding the inherited code and msg accessors to read and write
 * BaseResult's fields directly, and adding a nowTime value and a DataBean. DataBean declares no
 * fields, so a parsed data object keeps nothing but whether it was present.
 */
public class LockModeResult extends BaseResult {
    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    private Integer nowTime;

    private DataBean data;

    public Integer getNowTime() {
        return nowTime;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNowTime(Integer nowTime) {
        this.nowTime = nowTime;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "OTACheckResult{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", nowTime=" + nowTime +
                ", data=" + data +
                '}';
    }

    public static class DataBean {}
}
