/*
 * Response holder for one video record. Its data object carries the record id, an expired flag, an
 * expiry time and a signed video URL, all stored and returned as given.
 */
package com.philips.easykey.lock.bean;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

public class VideoRecordInformationBean extends BaseResult {

    private VideoInfoBean data;

    public VideoInfoBean getData() {
        return data;
    }

    public void setData(VideoInfoBean data) {
        this.data = data;
    }

    public static class VideoInfoBean {

        private String alertRecordId;
        /**
         * The expired flag and expiredTime are separate fields. Nothing here derives one from the
         * other, so they can disagree if they are set independently.
         */
        private boolean expired;
        /**
         * The expiry time is stored as a long with no unit conversion, so an absent value reads as
         * 0.
         */
        private long expiredTime;
        private String signeVideoUrl;

        public String getAlertRecordId() {
            return alertRecordId;
        }

        public long getExpiredTime() {
            return expiredTime;
        }

        public String getSigneVideoUrl() {
            return signeVideoUrl;
        }

        public boolean isExpired() {
            return expired;
        }

        public void setAlertRecordId(String alertRecordId) {
            this.alertRecordId = alertRecordId;
        }

        public void setExpired(boolean expired) {
            this.expired = expired;
        }

        public void setExpiredTime(long expiredTime) {
            this.expiredTime = expiredTime;
        }

        public void setSigneVideoUrl(String signeVideoUrl) {
            this.signeVideoUrl = signeVideoUrl;
        }
    }
}
