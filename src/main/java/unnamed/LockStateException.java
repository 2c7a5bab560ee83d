/*
 * Unchecked IllegalStateException subtype that carries only a caller-supplied message.
 */
package unnamed;

public final class LockStateException extends IllegalStateException {
    private static final long serialVersionUID = 1644750035281290266L;

    public LockStateException(String message) {
        super(message);
    }
}
