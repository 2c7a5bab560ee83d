package com.philips.easykey.lock.utils.handPwdUtil;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds the gesture drawing surface. In check mode (verify true) a finished pattern that differs
 * from the given password is shown in red until it is cleared; the listener hears every pattern
 * either way.
 */
public class GestureContentView extends FrameLayout {

    public final GestureDrawline drawline;
    public final boolean verify;
    public final String password;

    public GestureContentView(Context context, boolean verify, String password, GestureDrawline.PatternListener listener) {
        super(context);
        this.verify = verify;
        this.password = password;
        drawline = new GestureDrawline(context, new GestureDrawline.PatternListener() {
            @Override
            public void onPatternStart() {
                if (listener != null) {
                    listener.onPatternStart();
                }
            }

            @Override
            public void onPatternCleared() {
                if (listener != null) {
                    listener.onPatternCleared();
                }
            }

            @Override
            public void onPatternComplete(String input) {
                if (GestureContentView.this.verify && !TextUtils.equals(input, GestureContentView.this.password)) {
                    drawline.setError(true);
                }
                if (listener != null) {
                    listener.onPatternComplete(input);
                }
            }
        });
        addView(drawline, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the pattern area in parent, as a square as wide as the screen. */
    public void setParentView(ViewGroup parent) {
        int width = getResources().getDisplayMetrics().widthPixels;
        parent.addView(this, new ViewGroup.LayoutParams(width, width));
    }

    /** Clears the drawn pattern after delayMillis (0 clears at once). */
    public void clearPatternDelayed(long delayMillis) {
        if (delayMillis <= 0) {
            drawline.clearPattern();
        } else {
            postDelayed(drawline::clearPattern, delayMillis);
        }
    }
}
