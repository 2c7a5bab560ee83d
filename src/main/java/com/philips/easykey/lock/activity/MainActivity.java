package com.philips.easykey.lock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.login.PhilipsLoginActivity;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;

import unnamed.HomeDeviceFragment;
import unnamed.MessageFragment;

/**
 * The main screen: the device list (HomeDeviceFragment) and the messages (MessageFragment) under
 * two tabs. On opening it connects the user's MQTT link and asks the cloud for the device list,
 * again whenever the list has been marked out of date. Extra "isfromlogin": true when opened right after signing in.
 */
public class MainActivity extends BaseAddToApplicationActivity {

    public HomeDeviceFragment homeDeviceFragment;
    public MessageFragment messageFragment;
    public TextView homeTab;
    public TextView messageTab;
    public boolean fromLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fromLogin = getIntent().getBooleanExtra("isfromlogin", false);
        homeTab = findViewById(R.id.tv_tab_home);
        messageTab = findViewById(R.id.tv_tab_message);
        homeTab.setOnClickListener(this::onHomeTabClick);
        messageTab.setOnClickListener(this::onMessageTabClick);

        homeDeviceFragment = new HomeDeviceFragment();
        messageFragment = new MessageFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, homeDeviceFragment)
                .add(R.id.fl_content, messageFragment)
                .hide(messageFragment)
                .commitNow();
        selectTab(true);

        if (fromLogin) {
            ToastUtils.showShort(R.string.philips_login_success);
        }
        MyApplication.getInstance().getMqttService().connect();
        MyApplication.getInstance().refreshAllBindDevices();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication application = MyApplication.getInstance();
        if (!application.isLoggedIn()) {
            Intent intent = new Intent(this, PhilipsLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else if (application.isNeedRefresh()) {
            application.refreshAllBindDevices();
        }
    }

    private void onHomeTabClick(View view) {
        selectTab(true);
    }

    private void onMessageTabClick(View view) {
        selectTab(false);
    }

    /** Shows the device list (true) or the messages (false) and marks the chosen tab. */
    public final void selectTab(boolean home) {
        Fragment shown = home ? homeDeviceFragment : messageFragment;
        Fragment hidden = home ? messageFragment : homeDeviceFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(shown).hide(hidden).commit();
        homeTab.setSelected(home);
        messageTab.setSelected(!home);
    }
}
