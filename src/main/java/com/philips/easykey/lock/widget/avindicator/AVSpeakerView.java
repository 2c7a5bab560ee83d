/*
 * Five bars sit in equal columns, each half its column wide. An endless 800 ms animator writes
 * phase and invalidates, and onDraw reads both phase and running to size the bars. stopAnim clears
 * running and invalidates itself, so the next draw shows the resting height even though no
 * animator frame follows.
 */
package com.philips.easykey.lock.widget.avindicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The talking indicator of the live video screen: vertical bars that rise and fall like a sound
 * level while startAnim() runs; stopAnim() leaves them short and still.
 */
public class AVSpeakerView extends View {

    private static final int BARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float phase;
    private boolean running;

    public AVSpeakerView(Context context) {
        this(context, null);
    }

    public AVSpeakerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVSpeakerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    public void startAnim() {
        running = true;
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stopAnim() {
        running = false;
        animator.cancel();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching cancels the animator but leaves running set, so on a later draw the bars keep
        // the heights of the last phase until startAnim runs again.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / (float) BARS;
        float barWidth = cell * 0.5f;
        for (int i = 0; i < BARS; i++) {
            // Resting level: while not running, every bar is a fifth of the view's height.
            float level = 0.2f;
            if (running) {
                // Each bar is a fifth of a cycle ahead of the one before, so the peak moves across
                // the bars. At phase 0, bar 0 has sine 0 and level 0.6, and bar 1 has sine of 72
                // degrees, about 0.95, and level about 0.98. The level always stays between 0.2
                // and 1.
                double angle = 2 * Math.PI * (phase + i / (double) BARS);
                level = 0.2f + 0.8f * (float) (0.5 + 0.5 * Math.sin(angle));
            }
            float height = getHeight() * level;
            float left = cell * i + (cell - barWidth) / 2f;
            // Each bar is centred vertically, so it grows both up and down.
            float top = (getHeight() - height) / 2f;
            canvas.drawRect(left, top, left + barWidth, top + height, paint);
        }
    }
}
