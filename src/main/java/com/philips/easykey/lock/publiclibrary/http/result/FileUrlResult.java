/*
 * Maps a reply that points to a downloadable file: DataBean carries the file's URL, its length and
 * its MD5 digest, read from the fileUrl, fileLen and fileMd5 keys. The length and digest let a
 * caller check a downloaded file against the reply.
 */
package com.philips.easykey.lock.publiclibrary.http.result;

import com.google.gson.annotations.SerializedName;

public class FileUrlResult extends BaseResult {

    @SerializedName("data")
    private DataBean data;
    @SerializedName("nowTime")
    private Integer nowTime;

    public DataBean getData() {
        return data;
    }

    public Integer getNowTime() {
        return nowTime;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setNowTime(Integer nowTime) {
        this.nowTime = nowTime;
    }

    public static class DataBean {
        /**
         * Integer, so a reply without fileLen leaves null; unboxing it into an int would throw.
         */
        @SerializedName("fileLen")
        private Integer fileLen;
        /**
         * MD5 digest as text; its letter case and format are whatever the reply sends.
         */
        @SerializedName("fileMd5")
        private String fileMd5;
        @SerializedName("fileUrl")
        private String fileUrl;

        public Integer getFileLen() {
            return fileLen;
        }

        public String getFileMd5() {
            return fileMd5;
        }

        public String getFileUrl() {
            return fileUrl;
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
