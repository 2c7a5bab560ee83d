package unnamed;

/**
 * Sends the request the write queue hands out.
 */
public interface CommandCallbackHolder {
    void send(CommandRequest request);
}
