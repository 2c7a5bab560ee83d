package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Builds a TimePickerView: a one-column option picker with a title. The listener gets the chosen
 * index (the two further columns are always 0) and the picker's view; the scroll listener gets the
 * index under the wheel while it moves. Colours are ARGB ints; sizes are sp. The wheel is
 * android's NumberPicker: it shows the title, background, centre text colour, content size and the
 * button colours; the visible-item count, line spacing, outer text, divider and title-bar colours
 * are kept but the NumberPicker has no such settings.
 */
public class TimePickerBuilder {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public interface OnOptionsScrollListener {
        void onScrollChanged(int options1, int options2, int options3);
    }

    final Context context;
    final OnOptionsSelectListener selectListener;
    OnOptionsScrollListener scrollListener;
    String titleText = "";
    int titleSize = 16;
    int contentTextSize = 16;
    int itemsVisibleCount = 7;
    int dividerColor = Color.LTGRAY;
    int bgColor = Color.WHITE;
    int titleColor = Color.BLACK;
    int textColorCenter = Color.BLACK;
    int textColorOut = Color.GRAY;
    int submitColor = Color.BLACK;
    int cancelColor = Color.GRAY;
    float lineSpacing = 1.6f;
    int selectedIndex;

    public TimePickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    public TimePickerBuilder setScrollListener(OnOptionsScrollListener listener) {
        this.scrollListener = listener;
        return this;
    }

    public TimePickerBuilder setTitleText(String text) {
        this.titleText = text;
        return this;
    }

    public TimePickerBuilder setTitleSize(int size) {
        this.titleSize = size;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int size) {
        this.contentTextSize = size;
        return this;
    }

    public TimePickerBuilder setItemsVisibleCount(int count) {
        this.itemsVisibleCount = count;
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) {
        this.dividerColor = color;
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        this.bgColor = color;
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        this.titleColor = color;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        this.textColorCenter = color;
        return this;
    }

    public TimePickerBuilder setTextColorOut(int color) {
        this.textColorOut = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        this.submitColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        this.cancelColor = color;
        return this;
    }

    public TimePickerBuilder setLineSpacing(float spacing) {
        this.lineSpacing = spacing;
        return this;
    }

    public TimePickerBuilder setSelectedIndex(int index) {
        this.selectedIndex = index;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
