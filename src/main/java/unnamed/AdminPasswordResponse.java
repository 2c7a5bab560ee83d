/*
 * Carries the result of an admin password check in three public final fields set once by the
 * constructor; isSuccess reads the same flag as success.
 */
package unnamed;

/**
 * The lock's answer to an admin password check.
 */
public class AdminPasswordResponse {
    public final boolean success;
    public final byte[] rawData;
    public final String password;

    public AdminPasswordResponse(boolean success, byte[] rawData, String password) {
        this.success = success;
        this.rawData = rawData;
        this.password = password;
    }

    public boolean isSuccess() {
        return success;
    }
}
