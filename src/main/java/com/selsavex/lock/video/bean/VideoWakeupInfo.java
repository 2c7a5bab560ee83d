package com.selsavex.lock.video.bean;

/**
 * Answer of "philips/video/wakeupDspVideo": whether the lock's camera was woken for a video
 * session (1) and the serial it belongs to.
 */
public class VideoWakeupInfo {

    private String sn;
    private int wakeup;
}
