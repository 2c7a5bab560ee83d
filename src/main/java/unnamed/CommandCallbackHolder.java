package unnamed;

/**
 * Runs the request the write queue hands out.
 */
public interface CommandCallbackHolder {
    void execute(CommandRequest request);
}
