// Stand-in for the Android support library's NestedScrollView (com.android.support, which Maven Central does not
// serve), named by the classes of io.github.scwang90:refresh-layout-kernel (SmartRefreshLayout), built
// for the support library: the androidx class under its old name.
package android.support.v4.widget;

import android.content.Context;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {

    public NestedScrollView(Context context) {
        super(context);
    }
}
