package unnamed;

/**
 * Connects a video session with the given stream state (its P2P info).
 */
public interface P2pConnector {
    void connect(VideoStreamState state);
}
