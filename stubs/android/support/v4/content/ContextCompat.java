// Stand-in for the Android support library's ContextCompat (com.android.support, which Maven Central does not
// serve), named by the classes of io.github.scwang90:refresh-layout-kernel (SmartRefreshLayout), built
// for the support library: the androidx class (static members) under its old name.
package android.support.v4.content;

public class ContextCompat extends androidx.core.content.ContextCompat {
}
