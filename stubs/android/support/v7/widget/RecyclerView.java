// Stand-in for the Android support library's RecyclerView (com.android.support, which Maven Central does not
// serve), named by the classes of io.github.scwang90:refresh-layout-kernel (SmartRefreshLayout), built
// for the support library: the androidx class under its old name.
package android.support.v7.widget;

import android.content.Context;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }
}
