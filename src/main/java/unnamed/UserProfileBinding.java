/*
 * Data-binding base for a profile form. It keeps references to a save button, an agreement check
 * box, a nickname input, the included toolbar, two avatar images, two linear layouts, four text
 * views and seven divider views, all set once in the constructor. The nickname is a plain public
 * field with a getter and no setter in this class, so it changes only by direct assignment.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class UserProfileBinding extends ViewDataBinding {
    public final Button saveButton;
    public final CheckBox agreeCheckBox;
    public final EditText nicknameInput;
    public final LayoutTitleBarBinding includedToolbar;
    public final ImageView avatarImage;
    public final ImageView avatarEditImage;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView labelText;
    public final TextView valueText;
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final View divider5;
    public final View divider6;
    public final View divider7;
    /**
     * Stays null until assigned, and getNickname returns this field as it stands without reading
     * nicknameInput.
     */
    public String nickname;

    public UserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              Button saveButton, CheckBox agreeCheckBox, EditText nicknameInput, LayoutTitleBarBinding includedToolbar,
                              ImageView avatarImage, ImageView avatarEditImage, LinearLayout firstLayout, LinearLayout secondLayout,
                              TextView titleText, TextView subtitleText, TextView labelText, TextView valueText,
                              View divider1, View divider2, View divider3, View divider4, View divider5, View divider6, View divider7) {
        // ViewDataBinding receives the binding component, root and local field count before any
        // view field is stored. The nineteen view arguments then map to fields in the order they
        // are passed.
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.agreeCheckBox = agreeCheckBox;
        this.nicknameInput = nicknameInput;
        this.includedToolbar = includedToolbar;
        this.avatarImage = avatarImage;
        this.avatarEditImage = avatarEditImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.divider7 = divider7;
    }

    public String getNickname() {
        return nickname;
    }
}
