package com.tencent.xnet;

/**
 * Stand-in for the callback interface of the Tencent IoT Video XP2P SDK (com.tencent.xnet), which
 * no registry serves: the members the app's IotVideoP2pClient implements. See {@link XP2P}.
 */
public interface XP2PCallback {

    /** A stream opened with startAvRecvService ended; event 0 when it ended normally. */
    void avDataCloseHandle(String id, String msg, int event);

    /** A chunk of the stream opened with startAvRecvService (FLV bytes). */
    void avDataRecvHandle(String id, byte[] data, int len);

    /** A command the device sent without being asked. */
    void commandRequest(String id, String json);

    /** The service could not be used: msg and the SDK's error code. */
    void fail(String msg, int event);

    /** A message the device sent; the returned text goes back to it as the answer. */
    String onDeviceMsgArrived(String id, byte[] msg, int len);

    /** Link events: 1003 disconnected, 1004 ready, 1005 device not reachable, 1008 stream ended. */
    void xp2pEventNotify(String id, String msg, int event);
}
