/*
 * Draws a battery icon as a custom View: an outline, a fill sized by power (a percentage), and a
 * small terminal cap. The style value 0 selects the horizontal drawing and any other value the
 * vertical one. onMeasure caches width and height for both draw methods. The setters store a value
 * and call invalidate so onDraw runs again. Horizontal mode treats color and borderColor as color
 * resource ids to compare against, while vertical mode passes color straight to the Paint as an
 * ARGB value.
 */
package com.philips.easykey.lock.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.philips.easykey.lock.R;

public class BatteryView extends View {

    //电量
    public int power = 100;
    public int style;//竖向为1，横向为0
    public int width;
    public int height;
    public int borderColor = 0;



    //背景色
    public int color;

    public BatteryView(Context context) {
        super(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute indices 0, 1 and 2 of the Battery styleable are read as color, style and
        // power, with defaults 0x999999, horizontal and 60.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Battery);
        color = a.getColor(0, 0x999999);
        style = a.getInt(1, 0);
        power = a.getInt(2, 60);
        // The view has not been measured yet, so these are 0 until onMeasure stores the real size.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (style == 0) {//横向
            drawHorizontal(canvas);
        } else {
            drawVertical(canvas);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    public final void drawHorizontal(Canvas canvas) {
        Paint mPaint = new Paint();


        mPaint.setStyle(Paint.Style.STROKE);

        // The stroke is 1/18 of the width and the outline is inset by half a stroke so the stroke
        // stays inside the bounds; with width 90 the stroke is 5 and the inset 2.5. One more
        // stroke width is kept free on the right for the cap.
        float strokeWidth = width / 18.0f;

        float w_2 = strokeWidth / 2.0f;

        mPaint.setStrokeWidth(strokeWidth);



        RectF pRect = new RectF(w_2, w_2, width - strokeWidth - w_2, height - w_2);
        // borderColor is compared with the resource id, not a color value; any value other than
        // R.color.white draws a grey border.
        if (borderColor == R.color.white) {
            mPaint.setColor(getResources().getColor(R.color.white));
        } else {
            mPaint.setColor(getResources().getColor(R.color.c999999));
        }
        canvas.drawRect(pRect, mPaint);


        mPaint.setStrokeWidth(0.0f);
        mPaint.setStyle(Paint.Style.FILL);
        // The fill width includes five extra percentage points: with width 90, stroke 5 and power
        // 60 it is 80 * 65 / 100 = 52, so the fill runs from x = 5 to x = 52.
        float p_x = (width - 2 * strokeWidth) * (power + 5) / 100.0f;
        RectF prect = new RectF(strokeWidth, strokeWidth, p_x, height - strokeWidth);
        // color must equal one of these three resource ids; if none matches, the paint keeps the
        // border color set above and the fill is drawn in it.
        if (color == R.color.c999999) {
            mPaint.setColor(getResources().getColor(R.color.c999999));
        } else if (color == R.color.c25F290) {
            mPaint.setColor(getResources().getColor(R.color.c25F290));
        } else if (color == R.color.cFF3B30) {
            mPaint.setColor(getResources().getColor(R.color.cFF3B30));
        }

        canvas.drawRect(prect, mPaint);

        // The cap is the right-most stroke-wide strip, covering the middle half of the height.
        RectF head = new RectF(width - strokeWidth, height * 0.25f, width, height * 0.75f);
        if (borderColor == R.color.white) {
            mPaint.setColor(getResources().getColor(R.color.white));
        } else {
            mPaint.setColor(getResources().getColor(R.color.c999999));
        }
        canvas.drawRect(head, mPaint);
    }

    public final void drawVertical(Canvas canvas) {
        Paint mPaint = new Paint();


        // Here color is used directly as an ARGB value for the outline, the fill and the cap.
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 1/20 of the height and the cap height is the stroke rounded to an int;
        // with height 100 both are 5.
        float strokeWidth = height / 20.0f;

        float w_2 = strokeWidth / 2.0f;

        mPaint.setStrokeWidth(strokeWidth);
        int head_height = (int) (strokeWidth + 0.5f);

        RectF pRect = new RectF(w_2, w_2 + head_height, width - w_2, height - w_2);
        canvas.drawRect(pRect, mPaint);


        mPaint.setStrokeWidth(0.0f);
        // p_y is the empty part above the fill: with height 100, cap 5, stroke 5 and power 60 it
        // is 90 * 40 / 100 = 36, so the fill spans y = 46 to y = 95.
        float p_y = (height - head_height - strokeWidth) * (100 - power) / 100.0f;
        RectF prect = new RectF(strokeWidth, head_height + strokeWidth + p_y, width - strokeWidth, height - strokeWidth);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(prect, mPaint);
        // The cap sits at the top, spans the middle half of the width and is head_height tall.
        RectF head = new RectF(width / 4.0f, 0f, width * 0.75f, head_height);

        canvas.drawRect(head, mPaint);
    }


    /**
     * The value is read as a resource id by the horizontal style and as an ARGB color by the
     * vertical style.
     */
    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setPower(int power) {
        this.power = power;
        // Negative levels are clamped to 0; no upper bound is applied.
        if (this.power < 0) {
            this.power = 0;
        }
        invalidate();
    }

    public int getPower() {
        return power;
    }

    /**
     * Expects a color resource id, because drawHorizontal only checks it for equality with
     * R.color.white.
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }
}
