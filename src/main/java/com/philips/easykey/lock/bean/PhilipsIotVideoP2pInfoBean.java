/*
 * Wraps a VideoP2PInfo payload on top of the result fields inherited from BaseResult; data is null
 * until it is set.
 */
package com.philips.easykey.lock.bean;

import com.selsavex.lock.video.bean.VideoP2PInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

public class PhilipsIotVideoP2pInfoBean extends BaseResult {

    private VideoP2PInfo data;

    public VideoP2PInfo getData() {
        return data;
    }

    public void setData(VideoP2PInfo data) {
        this.data = data;
    }
}
