/*
 * Response holder that adds a single VideoWakeupInfo object, imported from a separate video bean
 * package, as its data on top of BaseResult.
 */
package com.philips.easykey.lock.bean;

import com.selsavex.lock.video.bean.VideoWakeupInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

public class VideoWakeupInfoBean extends BaseResult {

    private VideoWakeupInfo data;

    public VideoWakeupInfo getData() {
        return data;
    }

    public void setData(VideoWakeupInfo data) {
        this.data = data;
    }
}
