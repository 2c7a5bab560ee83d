package unnamed;

/**
 * The connection side of a video session; it hears the player's numbered events (8101..8107)
 * through the EventRegistry it registered with.
 */
public interface VideoController {
    void onPlayerEvent(int event, String error);
}
