/*
 * Maps the action codes 1 to 5 of a request to short log names; any other code comes back as its
 * digits, so 7 logs as "7".
 */
package unnamed;

/**
 * Names of the kinds of CommandRequest, for the logs.
 */
public class ActionNames {
    public static String nameOf(int action) {
        switch (action) {
            case 1:
                return "read";
            case 2:
                return "write";
            case 3:
                return "notify";
            case 4:
                return "mtu";
            case 5:
                return "rssi";
            default:
                return String.valueOf(action);
        }
    }
}
