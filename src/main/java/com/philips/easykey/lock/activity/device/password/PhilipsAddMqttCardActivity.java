/*
 * Adds an access card to a lock through a server round trip while an instruction video loops. A
 * secret key is requested as soon as the view is bound. Its result triggers an add request, and an
 * accepted request starts the view model's countdown. The card flow ends in one of two ways: a
 * secret event cancels the countdown and is turned into success or a specific failure, or a
 * timeout reports failure. Every outcome goes through navigateToResult, which opens the shared
 * result screen and closes this one.
 */
package com.philips.easykey.lock.activity.device.password;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.SecretKeyResult;
import com.philips.easykey.lock.bean.SetSecretResult;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.passwordViewModel.AddMqttCardViewModel;
import com.philips.easykey.lock.publiclibrary.mqtt.eventbean.SetSecretBean;
import com.philips.easykey.lock.utils.videoPlayer.VideoPlayerListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.DataBindingConfig;
import unnamed.BaseClickHandler;
import unnamed.AddMqttCardBinding;

public class PhilipsAddMqttCardActivity extends AbsBaseActivity<AddMqttCardViewModel> {

  private AddMqttCardBinding binding;
  /**
   * Assigned only inside getDataBindingConfig; the back button and the system back key both depend
   * on that call having already happened.
   */
  private BackHandler backHandler;
  private String wifiSn;

  @Override
  public void bindView(ViewDataBinding viewDataBinding, Bundle savedInstanceState) {
    binding = (AddMqttCardBinding) viewDataBinding;
    initVideo();
    binding.titleBar.titleText.setText(getString(R.string.add_card));
    binding.titleBar.backButton.setOnClickListener(this::onBackClick);
    wifiSn = getIntent().getStringExtra("wifiSn");
    observeViewModel();

    // The flow starts immediately with no user action, and the observers are registered first so
    // that the key result is not missed.
    viewModel.getSecretKey();
  }

  public final void initVideo() {
    binding.videoPlayer.setVideoPath("https://videos.example/AppVideo/card_collection.mp4");
    // Starting playback both when the video is prepared and when it completes makes the video loop
    // for as long as the screen is open.
    binding.videoPlayer.setListener(new VideoPlayerListener() {
      @Override
      public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {

      }

      @Override
      public void onCompletion(IMediaPlayer iMediaPlayer) {
        runOnUiThread(this::resetVideoOnComplete);
      }

      @Override
      public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        return false;
      }

      @Override
      public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        return false;
      }

      @Override
      public void onPrepared(IMediaPlayer iMediaPlayer) {
        runOnUiThread(this::resetVideoOnPrepared);
      }

      @Override
      public void onSeekComplete(IMediaPlayer iMediaPlayer) {

      }

      @Override
      public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {

      }

      public final void resetVideoOnComplete() {
        binding.videoPlayer.start();
      }

      public final void resetVideoOnPrepared() {
        binding.videoPlayer.start();
      }
    });
  }

  public class BackHandler extends BaseClickHandler {

    public void onBack() {
      finish();
    }
  }

  private void onBackClick(View v) {
    backHandler.onBack();
  }

  private void observeViewModel() {
    viewModel.secretKeyLiveData.observe(this, this::handleKeyResult);
    viewModel.timePwdResult.observe(this, this::handleSetSecretResult);
    viewModel.timeoutLiveData.observe(this, this::handleTimeout);
    viewModel.setSecretLiveData.observe(this, this::handleSecretEvent);
  }

  public final void handleKeyResult(SecretKeyResult result) {
    if (result.isSuccess()) {
      try {
        // A failure while building the add request, for example result data without a key, is
        // reported like a rejected key request and does not crash.
        viewModel.addTimePwd(wifiSn, "c", 0, -1, null, 0, 0, 0, result.getData().getKey());
      } catch (Exception e) {
        navigateToResult(getString(R.string.philips_add_failed), getString(R.string.philips_card_failed_again), -1);
      }
    } else {
      navigateToResult(getString(R.string.philips_add_failed), getString(R.string.philips_card_failed_again), -1);
    }
  }

  public final void handleSetSecretResult(SetSecretResult setSecretResult) {
    if (setSecretResult != null && TextUtils.equals(setSecretResult.getCode(), "200")) {
      // A "200" code only means the request was accepted; the countdown then waits for the lock's
      // secret event or for the timeout.
      viewModel.countDownTimer.schedule();
    } else if (setSecretResult != null && TextUtils.equals(setSecretResult.getCode(), "1118")) {
      navigateToResult(getString(R.string.philips_add_failed), getString(R.string.please_complete_the_operation_on_the_lock), -1);
    } else {
      navigateToResult(getString(R.string.philips_add_failed), getString(R.string.philips_card_failed_again), -1);
    }
  }

  /**
   * Only a true value reports failure, so posting false has no effect.
   */
  public final void handleTimeout(Boolean timeout) {
    if (timeout) {
      navigateToResult(getString(R.string.philips_add_failed), getString(R.string.add_card_timeout), -1);
    }
  }

  public final void handleSecretEvent(SetSecretBean secretEvent) {
    // The countdown is stopped first so that a timeout cannot also navigate after this event has
    // been handled.
    viewModel.countDownTimer.cancel();
    if (secretEvent.getCode() == 200) {
      // An event for a different id, or before the request result is stored, is a failure.
      if (viewModel.timePwdResult.getValue() == null
          || !TextUtils.equals(secretEvent.getParams().getId(), viewModel.timePwdResult.getValue().getData().getId())) {
        navigateToResult(getString(R.string.philips_add_failed), getString(R.string.philips_card_failed_again), -1);
        return;
      }
      navigateToResult(getString(R.string.philips_add_success), getString(R.string.philips_card_add_success), secretEvent.getParams().getNum());
    } else if (secretEvent.getCode() == 205) {
      navigateToResult(getString(R.string.philips_add_failed), getString(R.string.the_card_already_exists_and_cannot_be_added), -1);
    } else if (secretEvent.getCode() == 206) {
      navigateToResult(getString(R.string.philips_add_failed), getString(R.string.add_card_timeout), -1);
    } else if (secretEvent.getCode() == 207) {
      navigateToResult(getString(R.string.philips_add_failed), getString(R.string.please_complete_the_operation_on_the_lock), -1);
    } else {
      navigateToResult(getString(R.string.philips_add_failed), getString(R.string.philips_card_failed_again), -1);
    }
  }

  /**
   * The result flag is true only for num >= 0; failures pass -1. A name is always formed from the
   * card label and num, zero-padded below ten, so 3 becomes "03" while 12 stays "12".
   */
  public final void navigateToResult(String titleText, String resultText, int num) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("result", num >= 0);
    bundle.putString("titleText", titleText);
    bundle.putString("resultText", resultText);
    bundle.putInt("num", num);
    bundle.putString("wifiSn", wifiSn);
    bundle.putInt("pwdType", 3);
    bundle.putString("name", getString(R.string.philips_rfid) + (num > 9 ? "" : "0") + num);
    openActivityWithBundle(PhilipsAddPwdResultActivity.class, bundle);
    finish();
  }

  @Override
  public void onBackPressed() {
    backHandler.onBack();
  }

  @Override
  public void onDestroy() {
    // Releasing the player before the base cleanup stops playback and its listener callbacks once
    // the screen is gone.
    binding.videoPlayer.release();
    super.onDestroy();
  }

  @Override
  public DataBindingConfig getDataBindingConfig() {
    // The BackHandler is created here and handed to the layout as a binding parameter, which also
    // sets the field used by the back actions.
    return new DataBindingConfig(R.layout.philips_add_card_activity, 56, viewModel)
        .addBindingParam(6, backHandler = new BackHandler());
  }
}
