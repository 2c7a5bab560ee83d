/*
 * Shows a list of strings on a NumberPicker wheel inside an AlertDialog and reports the confirmed
 * index. The context, colours, text sizes, title and both listeners are read from the shared
 * TimePickerBuilder inside show(), so builder changes made before show() take effect. setPicker
 * and setSelectedIndex must be called before show(), because the wheel copies the options and
 * start index only then. Each wheel movement goes to the scroll listener, while the select
 * listener hears only OK.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-column option picker (built by TimePickerBuilder): shows the options set by setPicker on a
 * wheel, and on confirm tells the builder's listener the chosen index.
 */
public class TimePickerView {

    /**
     * The builder supplies the context, styling and listeners. Only selectedIndex is copied in the
     * constructor; everything else is read again on each show().
     */
    private final TimePickerBuilder builder;
    /**
     * This is the view's own list. setPicker replaces its contents, and a null argument leaves it
     * empty.
     */
    private final List<String> options = new ArrayList<>();
    private int selectedIndex;
    public AlertDialog dialog;

    TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        // The start index is copied once, so later changes to builder.selectedIndex do not reach
        // this view.
        this.selectedIndex = builder.selectedIndex;
    }

    public void setPicker(List<String> items) {
        options.clear();
        if (items != null) {
            options.addAll(items);
        }
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        Context context = builder.context;
        NumberPicker wheel = new NumberPicker(context);
        // Blocks focus on the wheel's child views, so its inner text field cannot take focus and
        // be typed into.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // With no options the wheel keeps its default range and shows no labels. OK then does
        // nothing (see the check in the positive button).
        if (!options.isEmpty()) {
            wheel.setMinValue(0);
            wheel.setMaxValue(options.size() - 1);
            wheel.setDisplayedValues(options.toArray(new String[0]));
            // Clamps the start index into range. For example, index 7 with 3 options gives 2, and
            // -1 gives 0.
            wheel.setValue(Math.max(0, Math.min(selectedIndex, options.size() - 1)));
        }
        wheel.setWrapSelectorWheel(false);
        wheel.setTextColor(builder.textColorCenter);
        // contentTextSize is treated as sp and converted to pixels, because
        // NumberPicker.setTextSize takes pixels. For example, 18 × a scaledDensity of 2.0 gives 36
        // px.
        wheel.setTextSize(builder.contentTextSize * context.getResources().getDisplayMetrics().scaledDensity);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (builder.scrollListener != null) {
                // Reports the new index as the first argument. The other two are always 0 because
                // there is a single column.
                builder.scrollListener.onScrollChanged(newVal, 0, 0);
            }
        });
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);
        TextView titleView = new TextView(context);
        titleView.setText(builder.titleText);
        // TextView.setTextSize uses sp by default, so titleSize is in sp, unlike the wheel's pixel
        // size.
        titleView.setTextSize(builder.titleSize);
        titleView.setTextColor(builder.textColorCenter);
        root.addView(titleView);
        root.addView(wheel);
        dialog = new AlertDialog.Builder(context)
                .setView(root)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // Returns early so an empty list never reports index 0 as a choice.
                    if (options.isEmpty()) {
                        return;
                    }
                    // Keeps the confirmed value, so a later show() on this view starts at the last
                    // chosen option.
                    selectedIndex = wheel.getValue();
                    if (builder.selectListener != null) {
                        // Passes the dialog's root layout as the view argument.
                        builder.selectListener.onOptionsSelect(selectedIndex, 0, 0, root);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // getButton returns buttons only once the dialog is shown, which is why the colours are
        // applied after show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(builder.submitColor);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(builder.cancelColor);
        // Replaces the window background so the dialog frame matches bgColor and not the theme.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(builder.bgColor));
        }
    }
}
