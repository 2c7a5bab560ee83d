/*
 * Sets a view's tooltip text by delegating to a nested helper that calls View.setTooltipText,
 * available from API level 26.
 */
package unnamed;

import android.view.View;

public class TooltipHelper {

    public static void setTooltip(View view, CharSequence tooltip){
        Api26Impl.setTooltip(view,tooltip);
    }

    public static class Api26Impl {

        public static void setTooltip(View view, CharSequence tooltip){
            view.setTooltipText(tooltip);
        }
    }
}
