/*
 * Drives playback of a recorded clip on the lock's album detail view, using the player of the P2P
 * client inherited from PhilipsIotLockLiveVideoViewModel. togglePlayback starts, pauses or resumes
 * the clip when the file exists, and falls back to live video when it does not. It publishes the
 * player's state through LiveData flags.
 */
package com.philips.easykey.lock.mvvm.iotLockViewModel;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.LogUtil3;
import unnamed.MediaUtils;
import androidx.lifecycle.MutableLiveData;
public class PhilipsIOTLockAlbumDetailViewModel extends PhilipsIotLockLiveVideoViewModel {
  public SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss", Locale.ENGLISH);

  public MutableLiveData<Boolean> playable = new MutableLiveData<>(false);
  public MutableLiveData<Boolean> pausedState = new MutableLiveData<>();
  public MutableLiveData<Boolean> controlsVisible = new MutableLiveData<>(false);
  public MutableLiveData<String> currentTime = new MutableLiveData<>("00:00");
  public MutableLiveData<String> totalTime = new MutableLiveData<>("00:00");

  public String filePath;
  public volatile boolean playing;
  public String playUrl;

  public void deleteFile(String path) {
    try {
      if (!TextUtils.isEmpty(path)) {
        File file = new File(path);
        if (file.exists()) {
          // The result of delete is ignored, and any exception is swallowed, so a failed deletion
          // is silent.
          file.delete();
        }
      }
    } catch (Exception e) {
    }
  }

  public void deleteIfSmall(String path) {
    // Clips shorter than 8 seconds, as measured by MediaUtils, are deleted.
    if (MediaUtils.getDurationSeconds(path) < 8) {
      LogUtil3.debugWithTag("log_tag_iot_replay", "删除视频：" + path);
      deleteFile(path);
    }
  }

  public String formatTime(long time) {
    // Values up to 10 are treated as seconds and larger values as milliseconds. Example: 5 becomes
    // 5000 ms, shown as "00:05", and 65000 is shown as "01:05".
    if (time <= 10L) {
      time *= 1000L;
    }
    // Formatting in UTC keeps the local zone offset out of a duration formatted as a Date.
    timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    return timeFormat.format(new Date(time));
  }

  public void startPlayback(String url) {
    playUrl = url;
    getP2pClient().getPlayer().setPath(url);
  }

  public void setFilePath(String path) {
    this.filePath = path;
  }

  public void togglePlayback() {
    if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
      controlsVisible.setValue(false);
      playable.setValue(true);
      // A new start happens on the first press, or whenever the inherited videoPlaying flag is
      // set. Otherwise the press toggles between pause and resume.
      if (!this.playing || videoPlaying) {
        this.playing = true;
        Log.e("ffff", "播放：" + filePath);
        startPlayback(Uri.fromFile(new File(filePath)).toString());
      } else {
        if (getP2pClient().getPlayer().isPlaying()) {
          // pausedState is false after a pause and true after a resume.
          pausedState.setValue(false);
          Log.e("ffff", "播放：pause");
          getP2pClient().getPlayer().pause();
        } else {
          pausedState.setValue(true);
          Log.e("ffff", "播放：resume");
          getP2pClient().getPlayer().prepare2();
        }
      }
    } else {
      // A missing or empty file path clears all playback state and returns to the live video.
      this.playing = false;
      controlsVisible.setValue(true);
      playable.setValue(false);
      pausedState.setValue(null);
      startLiveVideo();
    }
  }
}
