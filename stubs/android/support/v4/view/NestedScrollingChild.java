// Stand-in for the Android support library's NestedScrollingChild (com.android.support, which Maven Central does not
// serve), named by the classes of io.github.scwang90:refresh-layout-kernel (SmartRefreshLayout), built
// for the support library: the androidx interface under its old name.
package android.support.v4.view;

public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
