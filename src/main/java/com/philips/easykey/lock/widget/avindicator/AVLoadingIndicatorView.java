/*
 * Three dots are laid out in equal columns across the width. One ValueAnimator runs from 0 to 1
 * every 900 ms without end; each frame stores its value in phase and invalidates, and onDraw turns
 * phase into a radius for each dot. Visibility and attachment decide when the animator runs: show
 * starts it, hide and detaching cancel it, and attaching starts it again only if the view is
 * visible.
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
 * A busy indicator: three dots that pulse in turn while it is shown. show() makes it visible and
 * starts the pulse, hide() stops it and removes the view; isHidden() tells whether it is idle.
 */
public class AVLoadingIndicatorView extends View {

    private static final int DOTS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float phase;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.rgb(0x00, 0x66, 0xA1));
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    public void show() {
        setVisibility(VISIBLE);
        // The isStarted check keeps a repeated show from restarting the cycle, which would make
        // the dots jump.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void hide() {
        // cancel leaves phase at its last value, but the view is gone, so that frozen frame is not
        // seen.
        animator.cancel();
        setVisibility(GONE);
    }

    public boolean isHidden() {
        // INVISIBLE counts as hidden as well as GONE.
        return getVisibility() != VISIBLE;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This resumes the pulse after a detach, which cancelled it.
        if (getVisibility() == VISIBLE) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / (float) DOTS;
        // The radius fits the smaller of the column width and the height, with a 20% margin.
        float maxRadius = Math.min(cell, getHeight()) / 2f * 0.8f;
        for (int i = 0; i < DOTS; i++) {
            // Each dot peaks a third of a cycle after the one before it.
            float t = (phase + 1f - i / (float) DOTS) % 1f;
            // The +1 before % keeps t in 0 to 1, because Java's % keeps the sign of a negative
            // left side. Scale is a triangle in t, 0.4 at the ends and 1.0 at 0.5. At phase 0.25,
            // dot 0 has t 0.25 and scale 0.7, and dot 1 has t about 0.917 and scale 0.5.
            float scale = 0.4f + 0.6f * (1f - Math.abs(2f * t - 1f));
            canvas.drawCircle(cell * (i + 0.5f), getHeight() / 2f, maxRadius * scale, paint);
        }
    }
}
