/*
 * Runnable whose run method has an empty body, so calling it does nothing.
 */
package unnamed;

public class NoOpRunnable implements Runnable {
    @Override
    public void run() {
    }
}
