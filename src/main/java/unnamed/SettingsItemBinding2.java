/*
 * Data-binding base for a settings item layout. It holds final references to its views (an action
 * button, two text inputs, a title bar binding, six icons, a container, five text views and nine
 * dividers) plus three bound values: a title, a subtitle and an editable flag. Subclasses supply
 * setTitle and setEditable, while the getters read the fields directly.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsItemBinding2 extends ViewDataBinding {
  public final Button actionButton;

  public final EditText nameInput;

  public final EditText valueInput;

  public final LayoutTitleBarBinding includedHeader;

  public final ImageView iconLeft;

  public final ImageView iconRight;

  public final ImageView iconTop;

  public final ImageView iconBottom;

  public final ImageView iconStart;

  public final ImageView iconEnd;

  public final LinearLayout container;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final TextView tertiaryText;

  public final TextView hintText;

  public final TextView footerText;

  public final View dividerOne;

  public final View dividerTwo;

  public final View dividerThree;

  public final View dividerFour;

  public final View dividerFive;

  public final View dividerSix;

  public final View dividerSeven;

  public final View dividerEight;

  public final View dividerNine;

  /**
   * getTitle returns this field as is, so it stays null until something assigns it.
   */
  public String mTitle;

  public String mSubtitle;

  /**
   * Defaults to false until assigned; no getter is declared for it.
   */
  public boolean mEditable;

  /**
   * Stores each view reference exactly as passed, with no null checks; the first three arguments
   * go to ViewDataBinding, and callers must keep the long positional argument list in the same
   * order as the parameters.
   */
  public SettingsItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, EditText nameInput, EditText valueInput, LayoutTitleBarBinding includedHeader,
      ImageView iconLeft, ImageView iconRight, ImageView iconTop, ImageView iconBottom,
      ImageView iconStart, ImageView iconEnd, LinearLayout container, TextView primaryText,
      TextView secondaryText, TextView tertiaryText, TextView hintText, TextView footerText,
      View dividerOne, View dividerTwo, View dividerThree, View dividerFour, View dividerFive,
      View dividerSix, View dividerSeven, View dividerEight, View dividerNine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.nameInput = nameInput;
    this.valueInput = valueInput;
    this.includedHeader = includedHeader;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.iconTop = iconTop;
    this.iconBottom = iconBottom;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.container = container;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.hintText = hintText;
    this.footerText = footerText;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.dividerFive = dividerFive;
    this.dividerSix = dividerSix;
    this.dividerSeven = dividerSeven;
    this.dividerEight = dividerEight;
    this.dividerNine = dividerNine;
  }

  /**
   * getTitle reads only mTitle, so an implementation must store the title there for getTitle to
   * reflect it.
   */
  public abstract void setTitle(String title);

  public String getTitle() {
    return mTitle;
  }

  /**
   * No setter is declared here, so mSubtitle changes only through direct assignment to the public
   * field or from a subclass.
   */
  public String getSubtitle() {
    return mSubtitle;
  }

  /**
   * Abstract like setTitle; how the flag reaches the views is left to the implementation.
   */
  public abstract void setEditable(boolean editable);

}
