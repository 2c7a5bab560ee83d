/*
 * Shows a number as text centred over a red disc. setBadgeNumber sets both the text and the
 * visibility, and onDraw paints the disc before the text so the text stays on top.
 */
package com.philips.easykey.lock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A count in a red circle (unread messages). Zero or less hides it; more than 99 shows "99+".
 */
public class BadgeNumberView extends AppCompatTextView {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BadgeNumberView(Context context) {
        this(context, null);
    }

    public BadgeNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setColor(Color.RED);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // Starting at zero means a new badge stays gone until a positive count is set.
        setBadgeNumber(0);
    }

    public void setBadgeNumber(int number) {
        // A negative count still gets its text, e.g. "-3", but the next line hides the view.
        setText(number > 99 ? "99+" : String.valueOf(number));
        setVisibility(number > 0 ? VISIBLE : GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // The diameter is the shorter side, so a wide view shows a centred circle, not an oval.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        super.onDraw(canvas);
    }
}
