package unnamed;

/** A checked {@link Exception} that wraps another throwable as its cause. */
public class WrapperException extends Exception {

    /**
     * The message becomes cause.toString(), or null when cause is null.
     */
    public WrapperException(Throwable cause) {
        super(cause);
    }
}
