/*
 * Carries the most recent alarm record and the most recent doorbell record for a lock as one
 * result object. The outer class adds a single Data payload to the fields it inherits from
 * BaseResult. Data holds one AlarmRecordBean and one DoorbellRecordBean, and the two record types
 * have the same fields in the same order. No method does more than read or write a field, so no
 * call order is needed.
 */
package com.philips.easykey.lock.bean;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

/**
 * The payload sits in its own Data object rather than on this class, so a caller reads results as
 * getData().getAlarmList() and getData().getDoorbellList().
 */
public class LastRecordBean extends BaseResult {

    /**
     * Null until setData is called; getData returns null in that case, so callers must check
     * before reaching into it.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Groups the two latest records; either one can be null on its own.
     */
    public static class Data {

        /**
         * Despite the name, this holds a single AlarmRecordBean, not a collection.
         */
        private AlarmRecordBean alarmList;
        /**
         * Despite the name, this holds a single DoorbellRecordBean, not a collection.
         */
        private DoorbellRecordBean doorbellList;

        public AlarmRecordBean getAlarmList() {
            return alarmList;
        }

        public DoorbellRecordBean getDoorbellList() {
            return doorbellList;
        }

        public void setAlarmList(AlarmRecordBean alarmList) {
            this.alarmList = alarmList;
        }

        public void setDoorbellList(DoorbellRecordBean doorbellList) {
            this.doorbellList = doorbellList;
        }
    }

    /**
     * One alarm event record, with its identifiers, timing fields, an int type code, a clip length
     * and a thumbnail address.
     */
    public static class AlarmRecordBean {

        private String id;
        private String uk;
        private String wifiSN;
        private String eventId;
        /**
         * A primitive long, so an unset value reads as 0 rather than null; the same holds for
         * startTime, createTime and updateTime.
         */
        private long time;
        private int type;
        /**
         * Spelled "vedio" in the field, getter and setter alike; renaming any one of them alone
         * breaks the pairing between them.
         */
        private int vedioTime;
        private String thumbUrl;
        private long startTime;
        private long createTime;
        private long updateTime;
        /**
         * Boxed Long, unlike the other time fields, so null can mean no expiry value was given;
         * unboxing a null into a long throws NullPointerException.
         */
        private Long cloudVideoExpiryTime;

        public String getId() {
            return id;
        }

        public String getUk() {
            return uk;
        }

        public String getWifiSN() {
            return wifiSN;
        }

        public String getEventId() {
            return eventId;
        }

        public long getTime() {
            return time;
        }

        public int getType() {
            return type;
        }

        public int getVedioTime() {
            return vedioTime;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public Long getCloudVideoExpiryTime() {
            return cloudVideoExpiryTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUk(String uk) {
            this.uk = uk;
        }

        public void setWifiSN(String wifiSN) {
            this.wifiSN = wifiSN;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVedioTime(int vedioTime) {
            this.vedioTime = vedioTime;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setCloudVideoExpiryTime(Long cloudVideoExpiryTime) {
            this.cloudVideoExpiryTime = cloudVideoExpiryTime;
        }
    }

    /**
     * One doorbell event record with exactly the same fields as AlarmRecordBean; the two are
     * separate types, so a field added to one is not added to the other.
     */
    public static class DoorbellRecordBean {

        private String id;
        private String uk;
        private String wifiSN;
        private String eventId;
        private long time;
        private int type;
        private int vedioTime;
        private String thumbUrl;
        private long startTime;
        private long createTime;
        private long updateTime;
        /**
         * Public here, unlike the private field in AlarmRecordBean, so it can be read or written
         * directly as well as through the accessors; null means no value.
         */
        public Long cloudVideoExpiryTime;

        public String getId() {
            return id;
        }

        public String getUk() {
            return uk;
        }

        public String getWifiSN() {
            return wifiSN;
        }

        public String getEventId() {
            return eventId;
        }

        public long getTime() {
            return time;
        }

        public int getType() {
            return type;
        }

        public int getVedioTime() {
            return vedioTime;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public Long getCloudVideoExpiryTime() {
            return cloudVideoExpiryTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUk(String uk) {
            this.uk = uk;
        }

        public void setWifiSN(String wifiSN) {
            this.wifiSN = wifiSN;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVedioTime(int vedioTime) {
            this.vedioTime = vedioTime;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setCloudVideoExpiryTime(Long cloudVideoExpiryTime) {
            this.cloudVideoExpiryTime = cloudVideoExpiryTime;
        }
    }
}
