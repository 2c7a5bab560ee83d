package unnamed;

/**
 * Something that can be stopped and asked whether it still runs.
 */
public interface Stoppable {
    void stop();
    boolean isRunning();
}
