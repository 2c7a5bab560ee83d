package unnamed;

/**
 * Something that takes events of the shared EventRegistry of a video session.
 */
public interface PlayEventReceiver {
    void onEvent(int eventWhat, String arg);
}
