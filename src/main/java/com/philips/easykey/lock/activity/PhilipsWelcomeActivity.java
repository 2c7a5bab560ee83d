/*
 * Launcher screen that waits SHOW_MILLIS on the main looper. It then opens MainActivity if
 * MyApplication reports a stored session, otherwise the login screen, and finishes itself.
 */
package com.philips.easykey.lock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.login.PhilipsLoginActivity;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;

/**
 * Launcher screen: shown briefly, then opens the main screen when a session is stored, else the
 * login screen.
 */
public class PhilipsWelcomeActivity extends BaseAddToApplicationActivity {

    private static final long SHOW_MILLIS = 1500L;

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_philips_welcome);
        // The session is checked only when the delay ends, so a session stored or cleared in the
        // meantime still decides the target.
        handler.postDelayed(this::openNextScreen, SHOW_MILLIS);
    }

    private void openNextScreen() {
        Class<?> next = MyApplication.getInstance().isLoggedIn() ? MainActivity.class : PhilipsLoginActivity.class;
        startActivity(new Intent(this, next));
        // Finishing takes the launcher off the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    public void onDestroy() {
        // Dropping pending callbacks stops openNextScreen from starting a screen after this one is
        // destroyed, for example when the user leaves within 1.5 seconds.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
