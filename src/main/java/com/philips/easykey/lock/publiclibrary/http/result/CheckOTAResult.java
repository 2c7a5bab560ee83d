/*
 * Adds a single data field to the code and msg inherited from BaseResult. Success is judged by the
 * parent's isSuccess(), while the file details sit in the nested UpdateFileInfo.
 */
package com.philips.easykey.lock.publiclibrary.http.result;

import java.io.Serializable;

/** Reply of a firmware check: the file to upgrade to, if any. */
public class CheckOTAResult extends BaseResult {
    private UpdateFileInfo data;

    public UpdateFileInfo getData() {
        return data;
    }

    public void setData(UpdateFileInfo data) {
        this.data = data;
    }

    /**
     * Describes the file by URL, length, MD5 and version, so a client can check a downloaded
     * file's length and MD5 against fileLen and fileMd5.
     */
    public static class UpdateFileInfo implements Serializable {
        private String fileUrl;
        /**
         * fileLen is an int, so a length above Integer.MAX_VALUE bytes cannot be held.
         */
        private int fileLen;
        private String fileMd5;
        private String fileVersion;
        /**
         * This class fixes no meaning for devNum; an absent value reads as 0.
         */
        private int devNum;

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public int getFileLen() {
            return fileLen;
        }

        public void setFileLen(int fileLen) {
            this.fileLen = fileLen;
        }

        public String getFileMd5() {
            return fileMd5;
        }

        public void setFileMd5(String fileMd5) {
            this.fileMd5 = fileMd5;
        }

        public String getFileVersion() {
            return fileVersion;
        }

        public void setFileVersion(String fileVersion) {
            this.fileVersion = fileVersion;
        }

        public int getDevNum() {
            return devNum;
        }

        public void setDevNum(int devNum) {
            this.devNum = devNum;
        }
    }
}
