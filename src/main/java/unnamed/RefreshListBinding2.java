/*
 * Data-binding base for a list screen that holds a title bar binding, a content layout, a
 * pull-to-refresh layout and a recycler view; subclasses implement setRefreshing for the
 * refreshing state.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshListBinding2 extends ViewDataBinding {
  /**
   * Boxed, so it can be null as well as true or false.
   */
  public Boolean mRefreshing;

  public final LayoutTitleBarBinding includedHeader;

  public final ConstraintLayout contentLayout;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  /**
   * The first three arguments go to ViewDataBinding; each view is stored exactly as passed, with
   * no checks.
   */
  public RefreshListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleBarBinding includedHeader, ConstraintLayout contentLayout,
      SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedHeader = includedHeader;
    this.contentLayout = contentLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setRefreshing(Boolean refreshing);

}
