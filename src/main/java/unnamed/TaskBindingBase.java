/*
 * Base binding for a layout that exposes twenty-two views to code, one of them an included title
 * bar held as toolbar, plus a loading flag. A concrete binding passes the mapped views into the
 * constructor, which stores each in a final field, and supplies setLoading. isLoading only reads
 * the protected field.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the Wi-Fi+Bluetooth bind result: on success the nickname with suggested rooms, on failure retry or go home.
 */
public abstract class TaskBindingBase extends ViewDataBinding {

    @NonNull
    public final Button homeButton;
    @NonNull
    public final Button oneAdminButton;
    @NonNull
    public final Button saveNicknameButton;
    @NonNull
    public final ConstraintLayout contentRespondLayout;
    @NonNull
    public final ConstraintLayout helperLayout;
    @NonNull
    public final EditText nicknameInput;
    /**
     * This is a nested binding rather than a view, so the title bar's own views are reached
     * through it.
     */
    @NonNull
    public final LayoutTitleBarBinding toolbar;
    @NonNull
    public final ImageView ivFail;
    @NonNull
    public final ImageView ivState;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final RecyclerView roomRecyclerView;
    @NonNull
    public final TextView tvFailOne;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final View vTask1;
    @NonNull
    public final View vTask1N2Line;
    @NonNull
    public final View vTask2;
    @NonNull
    public final View vTask2N3Line;
    @NonNull
    public final View vTask3;
    @NonNull
    public final View vTask3N4Line;
    @NonNull
    public final View vTask4;
    @NonNull
    public final View vTask4N5Line;
    @NonNull
    public final View vTask5;

    /**
     * Nothing in this class assigns it, so it stays false until code outside the class writes it;
     * isLoading returns it as is.
     */
    protected boolean loading;

    protected TaskBindingBase(Object bindingComponent, View root, int localFieldCount, Button homeButton, Button oneAdminButton, Button saveNicknameButton, ConstraintLayout contentRespondLayout, ConstraintLayout helperLayout, EditText nicknameInput, LayoutTitleBarBinding toolbar, ImageView ivFail, ImageView ivState, LinearLayout linearLayout, RecyclerView roomRecyclerView, TextView tvFailOne, TextView tvTip, View vTask1, View vTask1N2Line, View vTask2, View vTask2N3Line, View vTask3, View vTask3N4Line, View vTask4, View vTask4N5Line, View vTask5) {
        // localFieldCount sizes how many observable fields ViewDataBinding can track for this
        // binding; it is passed through unchanged.
        super(bindingComponent, root, localFieldCount);
        this.homeButton = homeButton;
        this.oneAdminButton = oneAdminButton;
        this.saveNicknameButton = saveNicknameButton;
        this.contentRespondLayout = contentRespondLayout;
        this.helperLayout = helperLayout;
        this.nicknameInput = nicknameInput;
        this.toolbar = toolbar;
        this.ivFail = ivFail;
        this.ivState = ivState;
        this.linearLayout = linearLayout;
        this.roomRecyclerView = roomRecyclerView;
        this.tvFailOne = tvFailOne;
        this.tvTip = tvTip;
        this.vTask1 = vTask1;
        this.vTask1N2Line = vTask1N2Line;
        this.vTask2 = vTask2;
        this.vTask2N3Line = vTask2N3Line;
        this.vTask3 = vTask3;
        this.vTask3N4Line = vTask3N4Line;
        this.vTask4 = vTask4;
        this.vTask4N5Line = vTask4N5Line;
        this.vTask5 = vTask5;
    }

    /**
     * Declared without a body, so every concrete subclass must supply it.
     */
    public abstract void setLoading(boolean loading);

    public boolean isLoading() {
        return loading;
    }
}
