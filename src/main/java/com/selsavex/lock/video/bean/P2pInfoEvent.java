package com.selsavex.lock.video.bean;

/**
 * Body of the MQTT "p2p_info" event a video lock raises when its P2P session info changes:
 * {"msgtype":"event","func":"p2p_info","wfId":...,"p2pInfo":"..."}.
 */
public class P2pInfoEvent {

    private String p2pInfo;

    /** The new session info (pinfo), or null when the message carries none. */
    public String getP2pInfo() {
        return p2pInfo;
    }
}
