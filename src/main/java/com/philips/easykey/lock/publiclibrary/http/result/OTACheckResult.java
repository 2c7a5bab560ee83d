/*
 * Wraps a reply describing a file on offer. As in LockModeResult, it overrides the inherited code
 * and msg accessors to use BaseResult's fields directly, and adds a nowTime value and a DataBean
 * holding the file's version string, length, MD5 digest and download URL. toString joins code,
 * msg, nowTime and data; data shows the default Object.toString text because DataBean does not
 * override it.
 */
package com.philips.easykey.lock.publiclibrary.http.result;

public class OTACheckResult extends BaseResult {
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

    public static class DataBean {

        /**
         * Version kept as a string, so any ordering between versions is left to the caller.
         */
        private String fileVersion;
        private Integer fileLen;
        private String fileMd5;
        private String fileUrl;

        public String getFileVersion() {
            return fileVersion;
        }

        public Integer getFileLen() {
            return fileLen;
        }

        public String getFileMd5() {
            return fileMd5;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileVersion(String fileVersion) {
            this.fileVersion = fileVersion;
        }

        public void setFileLen(Integer fileLen) {
            this.fileLen = fileLen;
        }

        public void setFileMd5(String fileMd5) {
            this.fileMd5 = fileMd5;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }
}
