/*
 * Adds a face credential to a lock remotely while an instruction video loops. Unlike the card
 * flow, nothing is sent until the start button is tapped. That tap requests a secret key, whose
 * result triggers the add request. An accepted request starts a local 20-second countdown built
 * from an Rx interval held in countdownDisposable. A secret event from the lock disposes of the
 * countdown and maps its code to success or a specific failure. Every outcome goes to the shared
 * result screen, and onDestroy removes the observers and disposes of the countdown.
 */
package com.philips.easykey.lock.activity.device.password;

import io.reactivex.disposables.Disposable;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.SecretKeyResult;
import com.philips.easykey.lock.bean.SetSecretResult;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.passwordViewModel.PhilipsAddMqttFaceViewModel;
import com.philips.easykey.lock.publiclibrary.mqtt.eventbean.SetSecretBean;
import com.philips.easykey.lock.utils.videoPlayer.VideoPlayerListener;

import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.DataBindingConfig;
import io.reactivex.Observable;
import unnamed.Stoppable;
import unnamed.SchedulerProvider;
import unnamed.AddMqttFaceBinding;

public class PhilipsAddMqttFaceActivity extends AbsBaseActivity<PhilipsAddMqttFaceViewModel> {

  private AddMqttFaceBinding binding;
  private String wifiSn;

  /**
   * At most one countdown runs at a time; it is replaced when restarted and disposed of on an
   * event, on timeout, on error, or on destroy.
   */
  private Disposable countdownDisposable;

  @Override
  public void bindView(ViewDataBinding viewDataBinding, Bundle savedInstanceState) {
    binding = (AddMqttFaceBinding) viewDataBinding;

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      wifiSn = extras.getString("wifiSn");
    }

    initVideo();
    // The video is set up before this check, so it is always initialised even when the screen
    // closes at once for lack of a wifiSn.
    if (TextUtils.isEmpty(wifiSn)) {
      finish();
    } else {
      initViews();
      observeViewModel();
    }
  }

  private void initVideo() {
    binding.videoView.setVideoPath("https://videos.example/AppVideo/facial_collection.mp4");
    binding.videoView.setListener(new VideoPlayerListener() {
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

      private void resetVideoOnComplete() {
        binding.videoView.start();
      }

      private void resetVideoOnPrepared() {
        binding.videoView.start();
      }
    });
  }

  private void initViews() {
    binding.titleBar.backButton.setOnClickListener(this::onBackClick);
    binding.titleBar.titleText.setText(getString(R.string.philips_remote_face_add));
    binding.btnStart.setOnClickListener(this::onStartClick);
  }

  private void onBackClick(View v) {
    finish();
  }

  private void onStartClick(View v) {
    viewModel.getSecretKey();
  }

  private void observeViewModel() {
    viewModel.secretKeyLiveData.observe(this, this::handleKeyResult);
    viewModel.timePwdResult.observe(this, this::handleSetSecretResult);
    viewModel.setSecretLiveData.observe(this, this::handleSecretEvent);
  }

  public final void handleKeyResult(SecretKeyResult result) {
    if (result.isSuccess()) {
      // The add request goes to the lock named by wifiSn, using the key from the server.
      viewModel.addTimePwd(wifiSn, "r", 0, -1, null, 0, 0, 0, result.getData().getKey());
    } else {
      navigateToResult(getString(R.string.philips_add_failed), getString(R.string.philips_remote_face_add_fail), -1);
    }
  }

  public final void handleSetSecretResult(SetSecretResult setSecretResult) {
    // Only a "200" code starts the countdown; "1118" and every other code or a null result end the
    // flow at once.
    if (setSecretResult != null && TextUtils.equals(setSecretResult.getCode(), "200")) {
      startCountdown();
    } else if (setSecretResult != null && TextUtils.equals(setSecretResult.getCode(), "1118")) {
      navigateToResult(getString(R.string.philips_add_failed), getString(R.string.please_complete_the_operation_on_the_lock), -1);
    } else {
      navigateToResult(getString(R.string.philips_add_failed), getString(R.string.philips_remote_face_add_fail), -1);
    }
  }

  public final void handleSecretEvent(SetSecretBean secretEvent) {
    // The countdown is stopped first so that a late tick cannot report a timeout after the lock
    // has answered.
    if (countdownDisposable != null) {
      countdownDisposable.dispose();
    }
    // A 200 event counts as success only when the add request's result is present and its id
    // matches the event's id; otherwise it falls to the generic failure at the end.
    if (secretEvent.getCode() == 200 &&
        viewModel.timePwdResult.getValue() != null &&
        TextUtils.equals(secretEvent.getParams().getId(), viewModel.timePwdResult.getValue().getData().getId())) {
      navigateToResult(getString(R.string.philips_add_success), getString(R.string.philips_remote_face_success),
          secretEvent.getParams().getNum());
    } else if (secretEvent.getCode() == 205) {
      navigateToResult(getString(R.string.philips_add_failed), getString(R.string.philips_remote_face_exit), -1);
    } else if (secretEvent.getCode() == 206) {
      navigateToResult(getString(R.string.philips_add_failed), getString(R.string.philips_remote_face_time_out), -1);
    } else if (secretEvent.getCode() == 207) {
      navigateToResult(getString(R.string.philips_add_failed), getString(R.string.please_complete_the_operation_on_the_lock), -1);
    } else if (secretEvent.getCode() == 208) {
      navigateToResult(getString(R.string.philips_add_failed), getString(R.string.philips_remote_face_not_open), -1);
    } else {
      navigateToResult(getString(R.string.philips_add_failed), getString(R.string.philips_remote_face_add_fail), -1);
    }
  }

  /**
   * The interval emits 0, 1, 2 and so on, once a second. Ticks 0 to 19 keep the counting-down
   * state on, and tick 20, about 20 seconds after start, disposes of the timer and reports a
   * timeout.
   */
  public final void onCountdownTick(Long tick) throws Exception {
    if ((INTERVAL - tick) > 0) {
      binding.setCountingDown(true);
    } else {
      countdownDisposable.dispose();
      navigateToResult(getString(R.string.philips_add_failed), getString(R.string.philips_remote_face_time_out), -1);
    }
  }

  public final void onCountdownError(Throwable throwable) throws Exception {
    countdownDisposable.dispose();
  }

  /**
   * Any earlier countdown is disposed of so that a repeated accepted result does not leave two
   * timers running.
   */
  public final void startCountdown() {
    if (countdownDisposable != null) {
      countdownDisposable.dispose();
    }
    // Ticks are observed on the main thread because they update the binding and may open another
    // activity.
    countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
        .observeOn(SchedulerProvider.mainThread())
        .subscribe(this::onCountdownTick, this::onCountdownError);
  }

  /**
   * Number of one-second ticks the lock is given to answer before the timeout failure.
   */
  private static final int INTERVAL = 20;

  /**
   * The result flag is true only for num >= 0, with -1 passed for failures. pwdType is 4 here,
   * where the card flow uses 3. The name is the face label plus num, zero-padded below ten.
   */
  private void navigateToResult(String titleText, String resultText, int num) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("result", num >= 0);
    bundle.putString("titleText", titleText);
    bundle.putString("resultText", resultText);
    bundle.putInt("num", num);
    bundle.putInt("pwdType", 4);
    bundle.putString("wifiSn", wifiSn);
    bundle.putString("name", getString(R.string.philips_iot_video_face) + (num > 9 ? "" : "0") + num);
    openActivityWithBundle(PhilipsAddPwdResultActivity.class, bundle);
    finish();
  }

  @Override
  public void onDestroy() {
    binding.videoView.release();
    // Observers are removed explicitly along with disposing of the countdown, so no callback can
    // navigate while the screen is being torn down.
    viewModel.setSecretLiveData.removeObservers(this);
    viewModel.secretKeyLiveData.removeObservers(this);
    viewModel.timePwdResult.removeObservers(this);
    if (countdownDisposable != null) {
      countdownDisposable.dispose();
    }
    super.onDestroy();
  }

  @Override
  public DataBindingConfig getDataBindingConfig() {
    return new DataBindingConfig(R.layout.activity_philips_add_mqtt_face, 56, viewModel);
  }
}
