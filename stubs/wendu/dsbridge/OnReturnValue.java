package wendu.dsbridge;

/**
 * Stand-in for DSBridge-Android's OnReturnValue (not served by any registry): receives what a
 * JavaScript handler called with DWebView.callHandler returned.
 */
public interface OnReturnValue<T> {
    void onValue(T retValue);
}
