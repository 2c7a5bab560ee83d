/*
 * Logs the acknowledgement the lock sends for the authentication request, built with type 0 and
 * the request's tsn; it does nothing else with the frame.
 */
package unnamed;

public class CommandAckHandler extends AbstractReadHandler {
    public final AuthenticationCallback authenticationCallback;

    public CommandAckHandler(AuthenticationCallback callback, int type, int tsn) {
        super(type, tsn);
        authenticationCallback = callback;
    }

    @Override
    public void onReceive(BleDevice device, BleCommand command, String address) {
        Logger.info("cmd01 ack tsn=" + command.getTsn());
    }
}
