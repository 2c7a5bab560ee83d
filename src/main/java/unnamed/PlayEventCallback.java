package unnamed;

/**
 * Receives the numbered player events (8101..8107) with their message, or null.
 */
public interface PlayEventCallback {
    void onPlayEvent(int what, String msg);
}
