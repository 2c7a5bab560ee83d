package unnamed;

/**
 * A keypad event of the lock: the event code.
 */
public class StateInfo {
    public final int state;

    public StateInfo(int state) {
        this.state = state;
    }
}
