/*
 * Base callback with empty handlers for state, alarm payload and config updates; subclasses
 * override only the events they need.
 */
package unnamed;

public class EventListener {
    public void onState(StateInfo state) {
    }

    public void onPayload(AlarmCode alarm) {
    }

    public void onConfig(ConfigInfo config) {

    }
}
