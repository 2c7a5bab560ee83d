// Stand-in for the Android support library's NestedScrollingParentHelper (com.android.support, which Maven Central does not
// serve), named by the classes of io.github.scwang90:refresh-layout-kernel (SmartRefreshLayout), built
// for the support library: the androidx class under its old name.
package android.support.v4.view;

import android.view.ViewGroup;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {

    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
