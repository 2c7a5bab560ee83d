/*
 * Holds fixed references to a confirm button, an included title bar binding and a recycler view,
 * stored once in final fields after ViewDataBinding is set up.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerDialogBinding extends ViewDataBinding {
  public final Button btnConfirm;

  /**
   * A nested binding rather than a plain view, so the title bar's own views are reached through
   * it.
   */
  public final LayoutTitleBarBinding toolbar;

  public final RecyclerView recyclerView;

  public RecyclerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, LayoutTitleBarBinding toolbar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }
}
