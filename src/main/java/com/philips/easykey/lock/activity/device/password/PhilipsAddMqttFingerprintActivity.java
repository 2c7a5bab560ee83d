/*
 * Runs the screen for adding a fingerprint, or changing the admin fingerprint, on a lock reached
 * by its wifiSn, while a looping guide video plays. A confirm click calls getSecretKey, and the
 * key that comes back goes into an addTimePwd request. An accepted request ("200") starts the view
 * model's countdown. The later setSecretLiveData reply, or the timeout, then ends the flow. Every
 * outcome goes through finishWithResult, which opens PhilipsAddPwdResultActivity and closes this
 * screen.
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
import com.philips.easykey.lock.mvvm.passwordViewModel.AddMqttFingerprintViewModel;
import com.philips.easykey.lock.publiclibrary.mqtt.eventbean.SetSecretBean;
import com.philips.easykey.lock.utils.videoPlayer.VideoPlayerListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.ActivityAddMqttFingerprintBinding;
import unnamed.BaseClickHandler;
import unnamed.DataBindingConfig;

public class PhilipsAddMqttFingerprintActivity
    extends AbsBaseActivity<AddMqttFingerprintViewModel> {
  public ActivityAddMqttFingerprintBinding binding;
  public FingerprintEventHandler handler;
  public String wifiSn;
  /**
   * Slot number from the "num" extra, -1 when the extra is absent; it is passed unchanged to
   * addTimePwd.
   */
  public int num = -1;
  /**
   * From the "admin" extra; it picks the title, passes 3 instead of 0 to addTimePwd and selects
   * the modify-success messages.
   */
  public boolean admin;

  @Override
  public DataBindingConfig getDataBindingConfig() {
    // The handler is created here as a side effect and stays null until this runs, yet the back
    // button and onBackPressed both call it.
    return new DataBindingConfig(R.layout.philips_add_fingerprint_activity,
        56, viewModel)
        .addBindingParam(6, handler = new FingerprintEventHandler());
  }

  @Override
  public void bindView(ViewDataBinding binding, Bundle bundle) {
    // Assigned first because setupVideo and everything after it read this.binding.
    this.binding = (ActivityAddMqttFingerprintBinding) binding;
    this.binding.titleBar.backButton.setOnClickListener(this::onCancelClick);
    setupVideo();
    // The extras are read before the observers are bound, since each observer callback uses
    // wifiSn, num or admin.
    wifiSn = getIntent().getStringExtra("wifiSn");
    num = getIntent().getIntExtra("num", -1);
    admin = getIntent().getBooleanExtra("admin", false);
    if (admin) {
      this.binding.titleBar.titleText.setText(getString(R.string.modify_manager_fingerprint));
    } else {
      this.binding.titleBar.titleText.setText(getString(R.string.add_fingerprint));
    }
    bindViewModelObservers();
  }

  private void setupVideo() {
    binding.videoPlayer.setVideoPath(
        "https://media.example/AppVideo/fingerprint_collection.mp4");
    binding.videoPlayer.setListener(new VideoPlayerListener() {
      @Override
      public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
      }

      @Override
      public void onCompletion(IMediaPlayer iMediaPlayer) {
        // Restarting on completion makes the guide video loop; the start is posted to the UI
        // thread before touching the view.
        runOnUiThread(this::replayVideo);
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
        // Playback starts only once the player reports it is prepared.
        runOnUiThread(this::playVideoOnPrepared);
      }

      @Override
      public void onSeekComplete(IMediaPlayer iMediaPlayer) {
      }

      @Override
      public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height,
          int sarNum, int sarDen) {
      }

      private void replayVideo() {
        binding.videoPlayer.start();
      }

      private void playVideoOnPrepared() {
        binding.videoPlayer.start();
      }
    });
  }

  private void onCancelClick(View view) {
    // Closes the screen directly, with no result screen and no confirmation.
    handler.cancel();
  }

  public void bindViewModelObservers() {
    viewModel.secretKeyLiveData.observe(this, this::onSecretKeyResult);
    viewModel.timeoutLiveData.observe(this, this::onTimeout);
    viewModel.timePwdResult.observe(this, this::onSetSecretResult);
    viewModel.setSecretLiveData.observe(this, this::handleSetSecretBean);
  }

  public final void onTimeout(Boolean timeout) {
    // Only a true value ends the flow, with the timeout message and -1.
    if (timeout) {
      finishWithResult(getString(R.string.philips_add_failed),
          getString(R.string.add_fingerprint_timeout), -1);
    }
  }

  private void onSecretKeyResult(SecretKeyResult result) {
    // A failed key lookup ends with the generic retry message; on success the key itself is passed
    // to addTimePwd.
    if (result.isSuccess()) {
      try {
        viewModel.enabledLiveData.setValue(false);
        viewModel.addTimePwd(wifiSn, "f", admin ? 3 : 0, num, null, 0,
            0, 0, result.getData().getKey());
      } catch (Exception e) {
        // Any exception from the request is rethrown unchecked rather than reported through
        // finishWithResult.
        throw new RuntimeException(e);
      }
    } else {
      finishWithResult(getString(R.string.philips_add_failed),
          getString(R.string.philips_fingerprint_failed_again), -1);
    }
  }

  public final void onSetSecretResult(SetSecretResult result) {
    // Code "200" only means the request was accepted; the countdown then waits for the
    // setSecretLiveData reply or the timeout.
    if (result != null && TextUtils.equals(result.getCode(), "200")) {
      viewModel.countDownTimer.schedule();
    } else {
      // A null result or any code other than "1118" gets the generic retry message.
      if (result != null && TextUtils.equals(result.getCode(), "1118")) {
        finishWithResult(getString(R.string.philips_add_failed),
            getString(R.string.please_complete_the_operation_on_the_lock), -1);
      } else {
        finishWithResult(getString(R.string.philips_add_failed),
            getString(R.string.philips_fingerprint_failed_again), -1);
      }
    }
  }

  private void handleSetSecretBean(SetSecretBean setSecretBean) {
    // The countdown is cancelled before any branch, so a reply of any code stops the timeout from
    // firing later.
    viewModel.countDownTimer.cancel();
    // Codes map to messages: 205 to already-exists, 206 to the timeout message, 207 to finishing
    // the operation on the lock, and any other non-200 code to the generic retry; each failure
    // passes -1.
    if (setSecretBean.getCode() == 200) {
      // A 200 reply counts as success only if its id matches the id of the accepted request. If
      // timePwdResult holds no value yet, the reply counts as a failure.
      if (viewModel.timePwdResult.getValue() != null
          && TextUtils.equals(setSecretBean.getParams().getId(),
          viewModel.timePwdResult.getValue().getData().getId())) {
        if (admin) {
          // The slot number from the reply is passed on, so the result flag is true only if that
          // number is 0 or more.
          finishWithResult(
              getString(R.string.modify_success),
              getString(R.string.admin_fingerprint_modify_success),
              setSecretBean.getParams().getNum());
        } else {
          finishWithResult(
              getString(R.string.philips_add_success),
              getString(R.string.philips_bf_bluetooth_fingerprint_add_success),
              setSecretBean.getParams().getNum());
        }
      } else {
        finishWithResult(getString(R.string.philips_add_failed),
            getString(R.string.philips_fingerprint_failed_again), -1);
      }
    } else if (setSecretBean.getCode() == 205) {
      finishWithResult(getString(R.string.philips_add_failed),
          getString(R.string.the_fingerprint_already_exists_and_cannot_be_added), -1);
    } else if (setSecretBean.getCode() == 206) {
      finishWithResult(getString(R.string.philips_add_failed),
          getString(R.string.add_fingerprint_timeout), -1);
    } else if (setSecretBean.getCode() == 207) {
      finishWithResult(getString(R.string.philips_add_failed),
          getString(R.string.please_complete_the_operation_on_the_lock), -1);
    } else {
      finishWithResult(getString(R.string.philips_add_failed),
          getString(R.string.philips_fingerprint_failed_again), -1);
    }
  }

  @Override
  public void onBackPressed() {
    // Back skips the default handling and just finishes, the same as the title-bar back button.
    handler.cancel();
  }

  @Override
  public void onDestroy() {
    // The player is released before the superclass teardown.
    binding.videoPlayer.release();
    super.onDestroy();
  }

  public class FingerprintEventHandler extends BaseClickHandler {
    public void cancel() {
      finish();
    }

    public void confirm() {
      // Starts the chain that leads to secretKeyLiveData and onSecretKeyResult.
      viewModel.getSecretKey();
    }
  }

  private void finishWithResult(String titleText, String resultText, int num) {
    Bundle bundle = new Bundle();
    // The result flag comes only from num, where -1 marks failure and any slot 0 or above marks
    // success.
    bundle.putBoolean("result", num >= 0);
    bundle.putString("titleText", titleText);
    bundle.putString("resultText", resultText);
    bundle.putInt("num", num);
    bundle.putString("wifiSn", wifiSn);
    // pwdType is 2 here, while the password screen passes 1.
    bundle.putInt("pwdType", 2);
    // single-digit numbers are shown zero-padded in the name
    if (num > 9) {
      bundle.putString("name", getString(R.string.finger) + num);
    } else {
      bundle.putString("name", getString(R.string.finger) + 0 + num);
    }
    // The result screen is opened before this activity finishes, so the user lands on it instead
    // of the previous screen.
    openActivityWithBundle(PhilipsAddPwdResultActivity.class, bundle);
    finish();
  }
}
