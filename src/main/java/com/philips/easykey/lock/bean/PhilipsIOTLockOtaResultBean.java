/*
 * Result of an IoT lock OTA query. It adds a list of entries to the fields inherited from
 * BaseResult. Each entry pairs an int module code with a version string.
 */
package com.philips.easykey.lock.bean;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import java.util.List;

public class PhilipsIOTLockOtaResultBean extends BaseResult {

    /**
     * Null until set; an empty list and null are separate cases for callers to handle.
     */
    private List<LockOtaInfoBean> data;

    public List<LockOtaInfoBean> getData() {
        return data;
    }

    public void setData(List<LockOtaInfoBean> data) {
        this.data = data;
    }

    public static class LockOtaInfoBean {

        /**
         * A primitive int, so a missing code reads as 0.
         */
        private int moduleCode;
        private String otaVersion;


        public int getModuleCode() {
            return moduleCode;
        }

        public String getOtaVersion() {
            return otaVersion;
        }

        public void setModuleCode(int moduleCode) {
            this.moduleCode = moduleCode;
        }

        public void setOtaVersion(String otaVersion) {
            this.otaVersion = otaVersion;
        }
    }


}
