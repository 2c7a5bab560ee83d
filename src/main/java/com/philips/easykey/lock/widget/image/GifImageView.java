package com.philips.easykey.lock.widget.image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that plays an animation (the opening-door GIF) a given number of times and tells its
 * listener when it starts, how far it is, and when it ends. A GIF resource is decoded into an
 * animated drawable; any other drawable is shown as it is for the same play time.
 */
public class GifImageView extends AppCompatImageView {

    /** Play time of one run. */
    private static final long RUN_MILLIS = 1500;

    public interface AnimationListener {
        void onProgress(float progress);

        void onStart();

        void onEnd();
    }

    private AnimationListener listener;
    private ValueAnimator animator;

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGifResource(int resId, AnimationListener listener) {
        this.listener = listener;
        Drawable drawable;
        try {
            drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(getResources(), resId));
        } catch (Exception e) {
            // Not a decodable image (e.g. an xml drawable): shown as it is.
            drawable = getContext().getDrawable(resId);
        }
        setImageDrawable(drawable);
    }

    /** Plays the animation times times (at least once), restarting it if it is running. */
    public void play(int times) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(RUN_MILLIS);
        animator.setRepeatCount(Math.max(0, times - 1));
        animator.addUpdateListener(a -> {
            if (listener != null) {
                listener.onProgress((float) a.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (getDrawable() instanceof Animatable) {
                    ((Animatable) getDrawable()).start();
                }
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (getDrawable() instanceof Animatable) {
                    ((Animatable) getDrawable()).stop();
                }
                if (listener != null) {
                    listener.onEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
