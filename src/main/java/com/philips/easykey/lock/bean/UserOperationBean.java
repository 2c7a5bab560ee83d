package com.philips.easykey.lock.bean;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import java.io.Serializable;
import java.util.List;

/** Reply of the login audit: one page of the account's logins. */
public class UserOperationBean extends BaseResult {
    private int total;
    private List<OperationAuditBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<OperationAuditBean> getData() {
        return data;
    }

    public void setData(List<OperationAuditBean> data) {
        this.data = data;
    }

    /**
     * One entry: its type (0 login, 1 failed login, 2 logout, 3 account locked, 4 new terminal,
     * 5 trust refused, 6 terminal untrusted) and time in seconds from the server; the event text,
     * the date text and the day-group flags are filled in by the screen.
     */
    public static class OperationAuditBean implements Serializable {
        private int type;
        private long timestamp;
        private String event;
        private String date;
        private boolean sameDay;
        private boolean lastOne;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        /** True when this entry begins a new day group (the screen shows the date above it). */
        public boolean isSameDay() {
            return sameDay;
        }

        public void setSameDay(boolean sameDay) {
            this.sameDay = sameDay;
        }

        /** True for the last entry of its day group. */
        public boolean isLastOne() {
            return lastOne;
        }

        public void setLastOne(boolean lastOne) {
            this.lastOne = lastOne;
        }
    }
}
