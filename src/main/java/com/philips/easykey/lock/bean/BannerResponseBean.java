/*
 * Adds to BaseResult a list of banner entries, each holding one image address; data is null when
 * the reply carries none.
 */
package com.philips.easykey.lock.bean;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import java.io.Serializable;
import java.util.List;

/** Reply of the shop banner list. */
public class BannerResponseBean extends BaseResult {
    private List<BannerInfoBean> data;

    public List<BannerInfoBean> getData() {
        return data;
    }

    public void setData(List<BannerInfoBean> data) {
        this.data = data;
    }

    /**
     * Has no setter, so outside deserialization imageUrl keeps its null default.
     */
    public static class BannerInfoBean implements Serializable {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
