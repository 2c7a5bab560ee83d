/*
 * Declares URL-driven navigation: build an Intent for a URL, navigate to it from a Context or an
 * Activity, or check whether a URL can be navigated.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface ActivityRouter {

    Intent buildIntent(Context ctx, String url);

    boolean navigate(Context ctx, String url, boolean isFinish);

    boolean navigateFrom(Activity ctx, String url);

    boolean canNavigate(Context ctx, String url);
}
