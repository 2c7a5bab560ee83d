package unnamed;

/**
 * The HttpObserver the password presenters subscribe with: the same split of a reply into
 * onSuccess, onAckErrorCode and onFailed.
 */
public abstract class HttpResultObserver<T> extends HttpObserver<T> {
}
