/*
 * Base screen for the data-binding ViewModel screens; one class carries the lifecycle work that
 * the presenter-based screens split over two. onCreate resolves the ViewModel from the subclass's
 * generic type argument and registers it and an alert-dialog helper as lifecycle observers. It
 * then registers the activity with the application, subscribes to login-state events and finally
 * hands the inflated binding to bindView. The class also provides screen rescaling, language
 * wrapping, a loading dialog, keyboard hiding on outside presses and helpers that start other
 * activities.
 */
package com.philips.easykey.lock.mvvm;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.ScreenUtils;

import com.selsavex.lock.base.mvvm.BaseMvvmActivity;
import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.activity.MainActivity;
import com.philips.easykey.lock.activity.PhilipsWelcomeActivity;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.disposables.Disposable;

import unnamed.LanguageSettings;
import unnamed.LoadingDialog;
import unnamed.MvvmView;
import unnamed.SpUtils;
import unnamed.StatusBarHelper;

/**
 * initViewModel reads T back by reflection, so a concrete screen must name a concrete ViewModel
 * class as this type argument.
 */
public abstract class AbsBaseActivity<T extends BaseViewModel> extends BaseMvvmActivity implements MvvmView {

    public T viewModel;
    public LoadingDialog progressDialog;
    /**
     * Set in onResume and cleared in onPause; redirectToMain acts only while it is true.
     */
    public boolean isResumed = false;
    public Disposable subscription;
    public AlertDialogUtil alertDialogUtil;

    @SuppressWarnings("unchecked")
    @Override
    public void initViewModel() {
        // Only the direct generic superclass of the runtime class is read, so the concrete screen
        // must extend AbsBaseActivity directly. If that superclass is not parameterized, the cast
        // to ParameterizedType throws ClassCastException.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass != null) {
            ParameterizedType type = (ParameterizedType) superclass;
            Class<T> vmClass = (Class<T>) type.getActualTypeArguments()[0];
            viewModel = getActivityViewModel(vmClass);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public Resources getResources() {
        Resources resources;
        // The branch is chosen again on every call: height-based scaling applies only when both
        // dimensions reach the thresholds, and width-based scaling otherwise.
        if (ScreenUtils.getScreenHeight() >= 2480 && ScreenUtils.getScreenWidth() >= 2200) {
            resources = AdaptScreenUtils.adaptHeight(super.getResources(), 667);
        } else {
            resources = AdaptScreenUtils.adaptWidth(super.getResources(), 375);
        }

        return resources;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated from saved state: restart the app from the welcome screen
        if (savedInstanceState != null) {
            // onCreate continues after the restart intent is sent, so this instance still builds
            // its ViewModel and binding. CLEAR_TASK with NEW_TASK removes every activity in the
            // task first.
            Intent intent = new Intent(this, PhilipsWelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // Pan mode shifts the window so the focused field stays visible, instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The ViewModel is resolved first because the next step registers it as a lifecycle
        // observer.
        initViewModel();
        getLifecycle().addObserver(viewModel);
        MyApplication.getInstance().addActivity(this);
        subscribeLoginState();
        alertDialogUtil = new AlertDialogUtil();
        getLifecycle().addObserver(alertDialogUtil);
        StatusBarHelper.create(this).apply();

        // This runs last, so bindView already has viewModel, alertDialogUtil and the login
        // subscription in place.
        bindView(inflateBinding(), savedInstanceState);
    }

    @Override
    public void onDestroy() {
        MyApplication.getInstance().removeActivity(this);
        // The loading dialog is dismissed and the login subscription disposed before the parent's
        // teardown runs.
        dismissLoading();
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
        super.onDestroy();

    }

    public abstract void bindView(ViewDataBinding binding, Bundle savedInstanceState);


    public void subscribeLoginState() {
        subscription = MyApplication.getInstance()
                .getLoginStateObservable()
                .subscribe(this::redirectToMain);
    }

    /**
     * The emitted value is ignored. Any login-state event while this screen is resumed opens
     * MainActivity, unless a class whose name contains MainActivity is already on top.
     */
    public final void redirectToMain(Boolean loggedIn) throws Exception {
        if (isResumed) {
            if (!isTopActivity(MainActivity.class.getSimpleName())) {
                startActivity(new Intent(this, MainActivity.class));
            }
        }

    }

    /**
     * An empty name returns false. Only the first running task is inspected, and it matches when
     * its top activity's class name contains activityName as a substring.
     */
    public final boolean isTopActivity(String activityName) {
        if (TextUtils.isEmpty(activityName)) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);

        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            return runningTaskInfos.get(0).topActivity.getClassName().contains(activityName);
        }
        return false;
    }

    /**
     * Starts clazz without extras.
     */
    public void openActivity(Class<? extends Activity> clazz) {
        openActivityWithBundle(clazz, null);
    }

    /**
     * With a null bundle the activity starts without extras; otherwise the bundle's entries are
     * added to the intent.
     */
    public void openActivityWithBundle(Class<? extends Activity> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Works like openActivityWithBundle, but the result comes back to onActivityResult tagged with
     * requestCode.
     */
    public void openActivityForResult(Class<? extends Activity> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The dialog is created once and then reused; it is not shown while the activity is finishing.
     */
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
        // An empty saved language keeps the system context; otherwise the context is wrapped with
        // that language before the activity attaches it.
        String language = (String) SpUtils.get("language_set_save", "");
        if (TextUtils.isEmpty(language)) {
            super.attachBaseContext(newBase);
            return;
        }
        super.attachBaseContext(LanguageSettings.wrapContext(newBase, language));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked; a field keeps the keyboard when the finger moves off
        // it later.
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
            // Bounds are strict and in window coordinates. Example: a field at (100, 200) sized
            // 300 by 80 covers x 100 to 400 and y 200 to 280, so a press at (50, 250) is outside
            // and hides the keyboard, and a press exactly at x 100 also counts as outside.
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
        // A view that is not attached to a window has no token, so nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
