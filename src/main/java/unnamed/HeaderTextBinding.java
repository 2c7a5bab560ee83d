/*
 * Data-binding holder for a layout with a nested title bar binding and left, center and right text
 * views. The constructor only stores the views it is given and passes the binding component, root
 * and local field count to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView centerText;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  /**
   * Nested binding for the included title bar layout, not a plain view.
   */
  @NonNull
  public final LayoutTitleBarBinding toolbar;

  public HeaderTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleBarBinding toolbar, TextView centerText, TextView leftText, TextView rightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.centerText = centerText;
    this.leftText = leftText;
    this.rightText = rightText;
  }
}
