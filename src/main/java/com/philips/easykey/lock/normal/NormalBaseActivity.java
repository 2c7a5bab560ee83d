package com.philips.easykey.lock.normal;

import android.os.Bundle;
import android.view.View;

import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;

/**
 * Base of the plain (no presenter, no binding) screens. onCreate runs, in this order: initData
 * with the intent's extras, the layout of bindLayout, initView, doBusiness. Views handed to
 * setDebouncingClickViews report clicks to onDebouncingClick, at most one per 500 ms.
 */
public abstract class NormalBaseActivity extends BaseAddToApplicationActivity {

    private static final long DEBOUNCE_MILLIS = 500L;

    public View mContentView;
    private long lastClickTime;

    public abstract void initData(Bundle bundle);

    public abstract int bindLayout();

    public abstract void initView(Bundle savedInstanceState, View contentView);

    public abstract void doBusiness();

    public abstract void onDebouncingClick(View view);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(getIntent().getExtras());
        mContentView = getLayoutInflater().inflate(bindLayout(), null);
        setContentView(mContentView);
        initView(savedInstanceState, mContentView);
        doBusiness();
    }

    public void setDebouncingClickViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(this::onClickDebounced);
            }
        }
    }

    private void onClickDebounced(View view) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= DEBOUNCE_MILLIS) {
            lastClickTime = now;
            onDebouncingClick(view);
        }
    }
}
