/*
 * Common lifecycle base for screens. onCreate registers the activity with the application,
 * subscribes to the application's login-state stream, attaches an alert-dialog helper as a
 * lifecycle observer and styles the status bar. onDestroy removes the registration and disposes
 * the subscription. isResumed records whether the screen is between onResume and onPause, and the
 * login redirect depends on it. Resources are rescaled on every getResources call, and the base
 * context is wrapped with the saved language.
 */
package com.philips.easykey.lock.mvp.mvpbase;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.ScreenUtils;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.activity.MainActivity;
import com.philips.easykey.lock.activity.PhilipsWelcomeActivity;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import java.util.List;

import io.reactivex.disposables.Disposable;

import unnamed.LanguageSettings;
import unnamed.SpUtils;
import unnamed.StatusBarHelper;

public class BaseAddToApplicationActivity extends AppCompatActivity {

    /**
     * Set in onResume and cleared in onPause; redirectToMain acts only while it is true.
     */
    public boolean isResumed = false;
    public Disposable subscription;
    public AlertDialogUtil alertDialogUtil;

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
        // The branch is chosen again on every call: height-based scaling is used only when both
        // screen height and width reach the thresholds, and width-based scaling otherwise.
        if (ScreenUtils.getScreenHeight() >= 2480 && ScreenUtils.getScreenWidth() >= 2200) {
            resources = AdaptScreenUtils.adaptHeight(super.getResources(), 667);
        } else {
            resources = AdaptScreenUtils.adaptWidth(super.getResources(), 375);
        }

        return resources;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // An empty saved value keeps the system context; any other value wraps the context with
        // that language.
        String language = (String) SpUtils.get("language_set_save", "");
        if (TextUtils.isEmpty(language)) {
            super.attachBaseContext(newBase);
            return;
        }
        super.attachBaseContext(LanguageSettings.wrapContext(newBase, language));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Recreated from saved state: restart the app from the welcome screen
        if (savedInstanceState != null) {
            // onCreate does not return after the restart, so this instance is still registered and
            // subscribed below. CLEAR_TASK together with NEW_TASK removes every activity in the
            // task before the welcome screen starts.
            Intent intent = new Intent(this, PhilipsWelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        MyApplication.getInstance().addActivity(this);
        subscribeLoginState();

        alertDialogUtil = new AlertDialogUtil();
        getLifecycle().addObserver(alertDialogUtil);

        StatusBarHelper.create(this).apply();
    }

    @Override
    public void onDestroy() {
        MyApplication.getInstance().removeActivity(this);
        // The subscription is disposed and nulled so login events no longer reach this destroyed
        // activity; the null check covers a teardown that happens without a subscription.
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
        super.onDestroy();
    }

    /**
     * Every emission, whatever its value, is routed to redirectToMain.
     */
    public void subscribeLoginState() {
        subscription = MyApplication.getInstance()
                .getLoginStateObservable()
                .subscribe(this::redirectToMain);
    }

    /**
     * The emitted value is never read. Only a resumed activity reacts, so screens in the
     * background do not each start MainActivity, and nothing starts when MainActivity is already
     * on top.
     */
    private void redirectToMain(Boolean loggedIn) throws Exception {
        if (isResumed) {
            if (!isTopActivity(MainActivity.class.getSimpleName())) {
                startActivity(new Intent(this, MainActivity.class));
            }
        }

    }

    private boolean isTopActivity(String activityName) {
        if (TextUtils.isEmpty(activityName)) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            // The match is a substring test on the top activity's class name, so any class whose
            // name contains MainActivity also counts as on top.
            return runningTaskInfos.get(0).topActivity.getClassName().contains(activityName);
        }
        return false;
    }
}
