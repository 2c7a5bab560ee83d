/*
 * Reply holding a single count inside data. When data is null, getData().getCount() throws, so
 * callers check data before reading the count.
 */
package com.philips.easykey.lock.publiclibrary.http.result;

import java.io.Serializable;

public class GetOpenCountResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
