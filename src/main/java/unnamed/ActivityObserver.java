/*
 * Implements ActivityCallback with an onActivityStart that ignores the started activity and does
 * nothing.
 */
package unnamed;

import android.app.Activity;

public final class ActivityObserver implements ActivityCallback {

    @Override
    public void onActivityStart(Activity activity) {
    }
}
