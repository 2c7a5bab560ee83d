/*
 * Base screen for the presenter-based screens. It creates the subclass's presenter in onCreate,
 * attaches this activity to it as view type T, and detaches and drops it in onDestroy. It also
 * provides a loading dialog created on first use, applies the saved language to the base context,
 * and hides the soft keyboard when a press lands outside the focused EditText.
 */
package com.philips.easykey.lock.mvp.mvpbase;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import unnamed.BasePresenter;
import unnamed.BaseView;
import unnamed.LanguageSettings;
import unnamed.LoadingDialog;
import unnamed.SpUtils;

/**
 * onCreate casts this to T without a check, so a concrete screen must implement T itself.
 */
public abstract  class BaseActivity<T, V extends BasePresenter<T>> extends BaseAddToApplicationActivity implements BaseView {

    public V presenter;

    public Handler handler = new Handler();

    public LoadingDialog progressDialog;

    public abstract V createPresenter();

    public boolean foreground = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after the parent's onCreate, so presenter is still null while the parent
        // registers the activity and subscribes to login events.
        presenter = createPresenter();

        presenter.attachView((T) this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed and the presenter detached before the parent's onDestroy
        // unregisters the activity and disposes its subscription.
        dismissLoading();
        presenter.detachView();
        presenter = null;

        // Passing null clears every pending callback and message, so nothing posted earlier runs
        // after teardown.
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    public void showLoading(String message) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        if (!isFinishing()) {
            progressDialog.showWithTip(message);
        }
    }

    public void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        String language = (String) SpUtils.get("language_set_save", "");
        if (TextUtils.isEmpty(language)) {
            super.attachBaseContext(newBase);
            return;
        }
        // The parent's override runs the same lookup on the context it is handed.
        super.attachBaseContext(LanguageSettings.wrapContext(newBase, language));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked, so the keyboard stays open if the finger later slides
        // off the field.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Bounds use window coordinates and strict comparisons, so a press exactly on an edge
            // counts as outside. Example: a field at (100, 200) sized 300 by 80 spans x 100 to 400
            // and y 200 to 280, so a press at (50, 250) returns true.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        // When nothing has focus, or the focused view is not an EditText, the keyboard is never
        // hidden.
        return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
