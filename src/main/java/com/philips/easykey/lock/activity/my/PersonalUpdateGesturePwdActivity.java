/*
 * Lets the user set a gesture password by drawing the same pattern twice. The first valid pattern
 * is held in savedPassword and drawn on the indicator. The second must match it; the match is then
 * written to SecureStorage under the user's uid followed by "handPassword", and the screen closes.
 * onCreate binds the views and builds the GestureContentView, whose listener drives the whole
 * flow. settingNew and savedPassword carry the state between the two drawings, and patterns
 * shorter than four points are rejected without moving to the next stage.
 */
package com.philips.easykey.lock.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;
import com.philips.easykey.lock.utils.handPwdUtil.GestureContentView;
import com.philips.easykey.lock.utils.handPwdUtil.GestureDrawline;
import com.philips.easykey.lock.utils.handPwdUtil.LockIndicator;

import unnamed.DialogUtil;
import unnamed.SecureStorage;

public class PersonalUpdateGesturePwdActivity extends BaseAddToApplicationActivity  {

    public GestureContentView gestureContentView;
    public ImageView backButton;
    public FrameLayout gestureContainer;
    public TextView tipText;
    /**
     * True only until the first valid pattern; it is set false after every valid pattern and never
     * reset, so after a mismatch the user keeps retrying against the same savedPassword.
     */
    public boolean settingNew = true;
    public LockIndicator lockIndicator;
    public String savedPassword = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_update_hand_pwd);

        backButton = findViewById(R.id.gesture_pwd_back);
        lockIndicator = findViewById(R.id.lock_indicator);
        tipText = findViewById(R.id.text_tip);
        gestureContainer = findViewById(R.id.gesture_container);

        findViewById(R.id.gesture_pwd_back).setOnClickListener(
                this::onBackClicked
        );
        initGestureView();

    }

    private void initGestureView() {
        gestureContentView = new GestureContentView(this, false, "", new
                GestureDrawline.PatternListener() {

                    @Override
                    public void onPatternStart() {
                    }

                    @Override
                    public void onPatternCleared() {

                    }

                    @Override
                    public void onPatternComplete(String input) {
                        // The early return leaves settingNew untouched, so a short pattern never
                        // counts as either entry: a four-character input such as "1234" passes,
                        // while "123" is rejected.
                        if (!isValidPattern(input)) {
                            tipText.setText(getResources().getString(R.string.least_four_again_input));
                            gestureContentView.clearPatternDelayed(0);
                            return;
                        }
                        if (settingNew) {
                            savedPassword = input;
                            updateIndicatorPath(input);
                            tipText.setText(getResources().getString(R.string.set_again_gesture_pattern));
                            gestureContentView.clearPatternDelayed(0);
                        } else {
                            if (input.equals(savedPassword)) {
                                gestureContentView.clearPatternDelayed(0);
                                // Any existing entry under the same key is removed before the new
                                // one is put, so a pattern set earlier is replaced by this one.
                                if (SecureStorage.get(DialogUtil.getInstance(MyApplication.getInstance()), MyApplication.getInstance().getUid() + "handPassword") != null) {
                                    DialogUtil.getInstance(MyApplication.getInstance()).remove(MyApplication.getInstance().getUid() + "handPassword");
                                }
                                SecureStorage.put(DialogUtil.getInstance(MyApplication.getInstance()), MyApplication.getInstance().getUid() + "handPassword", input);
                                PersonalUpdateGesturePwdActivity.this.finish();
                            } else {
                                tipText.setText(getResources().getString(R.string.repaint_gesture_pattern));
                                Animation shake = AnimationUtils.loadAnimation(PersonalUpdateGesturePwdActivity.this, R.anim.shake);
                                tipText.startAnimation(shake);
                                // On a mismatch the clear is delayed by 1300 ms, so the wrong
                                // pattern remains on screen while the tip text shakes; the other
                                // branches clear at once.
                                gestureContentView.clearPatternDelayed(1300);
                            }
                        }
                        // This is reached after every valid pattern, including a matching one that
                        // has already called finish(), so any later pattern is compared against
                        // savedPassword.
                        settingNew = false;
                    }
                });
        // 设置手势解锁显示到哪个布局里面
        gestureContentView.setParentView(gestureContainer);
        // Starts the indicator with an empty path, so no points are shown until the first valid
        // pattern.
        updateIndicatorPath("");
    }

    /**
     * TextUtils.isEmpty also covers null; the length is the number of characters in the pattern
     * string.
     */
    public final boolean isValidPattern(String input) {
        return !TextUtils.isEmpty(input) && input.length() >= 4;
    }

    public final void updateIndicatorPath(String input) {
        lockIndicator.setPath(input);
    }

    private void onBackClicked(View v) {
        finish();
    }
}
