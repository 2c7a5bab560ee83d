package unnamed;

/**
 * Result of checking the reported password factor against the admin password: the factor (hex),
 * the lock's 13-character serial and the function-set index.
 */
public interface FactorCallback {
    void onSuccess(String factor, String serial, int index);

    void onFailure(Throwable error);
}
