/*
 * Every callback defaults to doing nothing, so implementers override only the state, mode and
 * enable changes they need to react to.
 */
package unnamed;

public interface StateListener {

    default void onStateChanged(int newState) {
    }

    @Deprecated
    default void onFlagChanged(boolean flag) {
    }

    @Deprecated
    default void onModeChanged(int mode) {
    }

    @Deprecated
    default void onReset() {
    }

    default void onStateUpdated(boolean enabled, int state) {
    }

    @Deprecated
    default void onEnabledChanged(boolean enabled) {
    }

    @Deprecated
    default void onUpdated() {
    }
}
