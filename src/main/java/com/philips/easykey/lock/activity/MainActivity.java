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
import unnamed.PersonalCenterFragment;

/**
 * The main screen: the device list (HomeDeviceFragment), the messages (MessageFragment) and the
 * personal centre (PersonalCenterFragment) under three tabs. On opening it connects the user's MQTT link and asks the cloud for the device list,
 * again whenever the list has been marked out of date, as it is each time a screen goes home to it (the manifest keeps one main screen). Extra "isfromlogin": true when opened right after signing in.
 */
public class MainActivity extends BaseAddToApplicationActivity {

    public HomeDeviceFragment homeDeviceFragment;
    public MessageFragment messageFragment;
    public PersonalCenterFragment personalCenterFragment;
    public TextView homeTab;
    public TextView messageTab;
    public TextView mineTab;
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
        mineTab = findViewById(R.id.tv_tab_mine);
        mineTab.setOnClickListener(view -> selectTab(personalCenterFragment));

        homeDeviceFragment = (HomeDeviceFragment) getSupportFragmentManager().findFragmentByTag("home");
        messageFragment = (MessageFragment) getSupportFragmentManager().findFragmentByTag("message");
        personalCenterFragment = (PersonalCenterFragment) getSupportFragmentManager().findFragmentByTag("mine");
        if (homeDeviceFragment == null || messageFragment == null || personalCenterFragment == null) {
            homeDeviceFragment = new HomeDeviceFragment();
            messageFragment = new MessageFragment();
            personalCenterFragment = new PersonalCenterFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, homeDeviceFragment, "home")
                    .add(R.id.fl_content, messageFragment, "message")
                    .add(R.id.fl_content, personalCenterFragment, "mine")
                    .hide(messageFragment)
                    .hide(personalCenterFragment)
                    .commitNow();
        }
        selectTab(homeDeviceFragment);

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

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MyApplication.getInstance().setNeedRefresh(true);
    }

    private void onHomeTabClick(View view) {
        selectTab(homeDeviceFragment);
    }

    private void onMessageTabClick(View view) {
        selectTab(messageFragment);
    }

    /** Shows the tab's fragment (device list, messages or personal centre), hides the others and marks its tab. */
    public final void selectTab(Fragment shown) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(homeDeviceFragment).hide(messageFragment).hide(personalCenterFragment).show(shown).commit();
        homeTab.setSelected(shown == homeDeviceFragment);
        messageTab.setSelected(shown == messageFragment);
        mineTab.setSelected(shown == personalCenterFragment);
    }
}
