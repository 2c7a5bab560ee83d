/*
 * Holds a list reply whose data carries one WifiLockShareUser per entry, each a Serializable
 * holder of four strings and a creation time, with only getters and setters.
 */
package com.philips.easykey.lock.publiclibrary.http.result;

import java.io.Serializable;
import java.util.List;

/** The users a Wi-Fi lock is shared with. */
public class WifiLockShareResult extends BaseResult {
    /**
     * Null, not empty, until setData runs; getData returns this same list object rather than a
     * copy.
     */
    private List<WifiLockShareUser> data;

    public List<WifiLockShareUser> getData() {
        return data;
    }

    public void setData(List<WifiLockShareUser> data) {
        this.data = data;
    }

    public static class WifiLockShareUser implements Serializable {
        private String _id;
        private String uname;
        private String userNickname;
        private String areaCode;
        /**
         * A primitive long, so a missing time reads as 0 and cannot be told apart from a real 0.
         */
        private long createTime;

        /**
         * Accessors keep the leading underscore of _id as they stand.
         */
        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
