/*
 * Data-binding holder for a form layout with a title bar, an image, title and subtitle text, one
 * text input, a confirm button, a container and nine divider views. It also holds a bindable
 * password string. The constructor stores each view in a final field and hands the binding
 * component, root and local field count to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class InputFormBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider7;

  @NonNull
  public final View divider8;

  @NonNull
  public final View divider9;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LayoutTitleBarBinding toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Bindable variable backing getPassword; nothing in this class assigns it, so it stays null
   * until it is set from outside.
   */
  @Bindable
  public String mPassword;

  /**
   * The parameter order differs from the field declaration order (button, input, toolbar, image,
   * container, texts, then dividers one to nine), so callers must pass the views in this order.
   */
  public InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, EditText inputField, LayoutTitleBarBinding toolbar, ImageView imageView,
      LinearLayout container, TextView titleText, TextView subtitleText, View divider1,
      View divider2, View divider3, View divider4, View divider5, View divider6, View divider7,
      View divider8, View divider9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.inputField = inputField;
    this.toolbar = toolbar;
    this.imageView = imageView;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.divider9 = divider9;
  }

  /**
   * Returns the bound value as is, which may be null, hence the annotation.
   */
  @Nullable
  public String getPassword() {
    return mPassword;
  }
}
