/*
 * Data-binding holder for a list screen with a nested title bar binding, a RecyclerView and a text
 * view named emptyText. The constructor only stores these and passes the rest to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LayoutTitleBarBinding toolbar;

  /**
   * Views are passed in the order toolbar, list, emptyText.
   */
  public RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleBarBinding toolbar, RecyclerView list, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.list = list;
    this.emptyText = emptyText;
  }
}
