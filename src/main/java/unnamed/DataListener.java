package unnamed;

/**
 * Receives the password-factor packets a lock reports on its data channel (FFC6): the packet
 * index, the factor assembled so far and whether it is complete.
 */
public interface DataListener {
    void onParseFactor(int type, byte[] data, boolean complete);
}
