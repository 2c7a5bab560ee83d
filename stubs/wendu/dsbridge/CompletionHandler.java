package wendu.dsbridge;

/**
 * Stand-in for DSBridge-Android's CompletionHandler (wendu.dsbridge, not served by any registry):
 * how a native method answers a JavaScript call. See {@link DWebView}.
 */
public interface CompletionHandler<T> {

    /** Answers the call with retValue; the call is done. */
    void complete(T retValue);

    /** Ends the call without a value. */
    void complete();

    /** Sends an intermediate value; the call stays open. */
    void setProgressData(T value);
}
