package unnamed;

/**
 * Listener of a video session: link events (8000-8008), player events (8101-8107), talkback
 * status (8201 on, 8202 failed, 8203 occupied) and the request for fresh P2P info when the link
 * must be made again (connect it through the given connector).
 */
public interface BleConnectListener {

    void onConnectEvent(int eventID, String params);

    void onVideoEvent(int eventID, String params);

    void onTalkbackEvent(int eventID, String params);

    void onRetryConnectHandler(VideoStreamState state, P2pConnector connector);
}
