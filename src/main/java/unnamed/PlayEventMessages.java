/*
 * Maps a numbered session event to a fixed English text for display or logging, and never returns
 * null. The class holds no state and cannot be instantiated.
 */
package unnamed;

/**
 * Default texts of the numbered events of a video session: 8000-8008 for the P2P link,
 * 8101-8107 for the player.
 */
public final class PlayEventMessages {

    private PlayEventMessages() {
    }

    public static String getMessage(int what) {
        switch (what) {
            case 8000:
                return "p2p connecting";
            case 8001:
                return "p2p connected";
            case 8002:
                return "device offline";
            case 8003:
                return "stream buffering";
            case 8004:
                return "p2p disconnected";
            case 8005:
                return "stream closed";
            case 8006:
                return "connect timeout";
            case 8101:
                return "loading";
            case 8102:
                return "first frame shown";
            case 8103:
                return "playing";
            case 8104:
                return "play error";
            case 8105:
                return "video size changed";
            case 8106:
                return "prepared";
            case 8107:
                return "stopped";
            // Any code without its own case falls through to here, including 8007 and 8008, so
            // 8007 yields "event 8007".
            default:
                return "event " + what;
        }
    }
}
