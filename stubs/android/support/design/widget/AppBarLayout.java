// Stand-in for the Android support library's design AppBarLayout (com.android.support, which Maven Central does
// not serve), named by the classes of io.github.scwang90:refresh-layout-kernel (SmartRefreshLayout), built for
// the support library: the material class under its old name, with the old listener type handed on to it.
package android.support.design.widget;

import android.content.Context;

public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {

    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        super.addOnOffsetChangedListener((com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener)
                (bar, offset) -> listener.onOffsetChanged(this, offset));
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
