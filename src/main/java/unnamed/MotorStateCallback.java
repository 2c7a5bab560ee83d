package unnamed;

/**
 * Result of the motor (calibration) state query: true when the motor is calibrated.
 */
public interface MotorStateCallback {
    void onResult(boolean checked);
}
