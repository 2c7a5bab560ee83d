package unnamed;

/**
 * Receives the title of each page a WebViewHelper loads.
 */
public interface TitleCallback {
    void onReceivedTitle(String title);
}
