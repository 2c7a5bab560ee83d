/*
 * Drives a P2P video session through the IotVideoP2pClient singleton and reports numeric status
 * events to a BleConnectListener. send stores the config and calls connectWithConfig, which
 * reports 8000 and starts the connection via connectP2p. It also arms two DelayedTask timers: a 15
 * s event timeout, and a connect timeout of 30 s unless the config sets another. Client errors
 * arrive in p2pEventListener, pinfo pushes in write and player events in onPlayerEvent. These
 * report status, stop the timers, restart playback or spend the retry budget in close, and release
 * and destroy tear the session down.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selsavex.lock.video.bean.VideoP2PInfo;

import java.io.IOException;
import java.util.Locale;

/*
 * P2P实现
 */
public final class VideoP2PController implements BleConnection, VideoController {

  public BleConnectListener listener;
  public VideoPlayer videoPlayer;
  /**
   * Both timers post to this main-looper handler, so their execute bodies run on the main thread.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  public final int playMode;
  public String cacheDir;
  public String playUrl, playUrlBackup;
  public PlayerDataSource player;

  /** 码率的名称 */
  public String videoMode = "standard";

  /**
   * Retry budget: send and display event 8102 reset it to 1, and each close that finds it above
   * zero spends one.
   */
  public volatile int retryCount = 1;
  public boolean lowLatency;
  public VideoStreamState p2pConfig;
  /** 当前的P2P信息 */
  public volatile VideoP2PInfo p2pInfo;
  /** 用于pinfo更新比较 */
  public String currentPinfo;
  public String pinfo;
  /** 用于日志记录 */
  public long connectStartTime;

  public VideoP2PController(Context context, VideoPlayer player, EventRegistry pool, int mode) {
    videoPlayer = player;
    pool.register("VideoEvent", this);
    playMode = mode;
    cacheDir = context.getExternalFilesDir(null).getAbsolutePath();
  }

  public String uid;

  /** 释放资源 */
  @Override
  public void destroy() {
    release();
    // Drops any pending timer posts; listener is nulled last, so status reports after this are
    // ignored.
    mainHandler.removeCallbacksAndMessages(null);
    listener = null;
  }

  public final void releasePlayer() {
    if (player != null) {
      try {
        player.release();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public boolean isConnected() {
    return IotVideoP2pClient.getInstance().isReady();
  }

  /**
   * 开始连接P2P
   *
   * @param info P2P配置信息
   */
  public final void connectP2p(VideoP2PInfo info) {
    if (info == null) {
      return;
    }

    // Stops any armed event timeout. connectWithConfig re-arms it after this returns, while a
    // reconnect from write leaves it off.
    eventTimeoutTimer.cancel();

    String deviceName = info.getDeviceName();
    String productId = info.getProductId();
    pinfo = info.getPinfo();
    // 用于记录连接时长
    connectStartTime = System.currentTimeMillis();
    // Each attempt routes client errors to p2pEventListener; release sets the listener back to
    // null.
    IotVideoP2pClient.getInstance().setConnectionListener(p2pEventListener);

    IotVideoP2pClient.getInstance().startConnection(productId, deviceName, pinfo);

    LogUtil3.debug("connecting p2p " + StringUtil.mask(pinfo) + ", isOnline=" + info.isOnline());
  }

  /** 连接或重连 */
  public final void connectWithConfig(VideoStreamState config) {
    if (config == null) {
      return;
    }
    // Clearing both strings means the next non-empty pinfo from write is never treated as a
    // repeat.
    pinfo = "";
    currentPinfo = "";
    VideoP2PInfo info = config.getP2pInfo();
    if (info == null) {
      // A config without P2P info throws, while a null config is ignored above.
      throw new IllegalArgumentException("p2PInfo = null");
    }
    // 开始连接
    reportStatus(8000);
    p2pInfo = info;

    connectP2p(info);

    // 开启事件超时检查
    eventTimeoutTimer.cancel();
    eventTimeoutTimer.payload = info;
    // schedule removes any pending post before posting, so calling it again restarts the full
    // delay.
    eventTimeoutTimer.schedule();
    // 开启连接检查
    connectTimeoutTimer.cancel();
    connectTimeoutTimer.schedule();
  }

  @Override
  public void setConnectListener(BleConnectListener listener) {
    this.listener = listener;
  }

  @Override
  public void connect() {
    // 关闭对讲
    IotVideoP2pClient.getInstance().stopTalkback();
  }

  @Override
  public void setTimeout(int timeout) {
    IotVideoP2pClient.getInstance().setVolume(timeout);
  }

  @Override
  public void onPlayerEvent(int event, String error) {
    // 8102 logs the time since connectP2p recorded connectStartTime, stops both timers and refills
    // the retry budget.
    if (8102 == event) {
      LogUtil3.debug("display cost " + (System.currentTimeMillis() - connectStartTime) + "ms");

      stopPlayback();

      retryCount = 1;

    } else if (8104 == event) {
      if (error == null) {
        return;
      }

      // Only errors whose text starts with what=-10000 spend a retry; other 8104 errors are
      // ignored.
      if (error.startsWith("what=-10000")) {
        close();
      }
    }
  }

  @Override
  public void reconnect() {
    // 关闭对讲
    IotVideoP2pClient.getInstance().stopTalkback();
    // Talkback is stopped first, then its status decides the reported code: enabled restarts it
    // and reports 8201, busy reports 8203, and otherwise 8202.
    IotVideoP2pClient.getInstance()
        .checkTalkbackStatus(
            new IotVideoP2pClient.JsonCommandCallback() {
              @Override
              public void onResult(CommandResult talkbackStatus) {
                LogUtil3.debug("enableTalkback=" + talkbackStatus);
                int status =
                    talkbackStatus.isEnabled()
                        ? 8201
                        : 8202;
                if (talkbackStatus.isEnabled()) {
                  IotVideoP2pClient.getInstance().startTalkback();
                } else if (talkbackStatus.isBusy()) {
                  status = 8203;
                }

                if (listener != null) {
                  listener.onTalkbackEvent(status, talkbackStatus.msg);
                }
              }
            });
  }

  @Override
  public void release() {
    // Timers stop first. The live stream and AV listener are only touched if a player exists, but
    // the client is disconnected in every case.
    stopPlayback();
    if (player != null) {
      IotVideoP2pClient.getInstance().stopLiveStream();
      IotVideoP2pClient.getInstance().setAvDataListener(null);
      releasePlayer();
    }
    player = null;
    IotVideoP2pClient.getInstance().setConnectionListener(null);
    IotVideoP2pClient.getInstance().disconnect();
  }

  /**
   * 更新pinfo, 按需重连或重新播放
   */
  @Override
  public void write(String pinfo) {
    // Every push cancels the event timeout, including one that is then ignored.
    eventTimeoutTimer.cancel();
    if (p2pInfo == null || TextUtils.isEmpty(pinfo)) {
      return;
    }
    // Locks on the class object, so all instances share one lock around the pinfo comparison and
    // update.
    synchronized (VideoP2PController.class) {
      // currentPinfo holds the last accepted pinfo; since connectWithConfig clears it, only a
      // repeat since the last connect is dropped.
      if (TextUtils.equals(currentPinfo, pinfo)) {
        LogUtil3.debug("updateP2pInfo, ignore the same");
        return;
      }
      currentPinfo = pinfo;

      // The old pinfo is read before the update. Order of checks: connected and playing only logs;
      // a changed pinfo (stored a, pushed b) stops the player and reconnects; an unchanged pinfo
      // with the client not ready also reconnects; otherwise playStream reapplies the URL.
      String lastPinfo = p2pInfo.getPinfo();
      boolean wasOnline = p2pInfo.isOnline();
      p2pInfo.setPinfo(pinfo);
      p2pInfo.setOnline(1);

      // 已连接及播放中, 丢弃push消息
      if (IotVideoP2pClient.getInstance().isReady() && videoPlayer.isPlaying()) {
        LogUtil3.debug("updateP2pInfo, playing");
      } else // pinfo变化, 重连
      if (!TextUtils.equals(lastPinfo, pinfo)) {
        LogUtil3.debug("updateP2pInfo, reconnect new info " + StringUtil.mask(pinfo));
        // 先关闭播放
        if (videoPlayer != null) {
          videoPlayer.stop();
        }
        connectP2p(p2pInfo);
      } else // 需要连接但是没连接, 尝试重连
      if (!IotVideoP2pClient.getInstance().isReady()) {
        LogUtil3.debug("updateP2pInfo, try connect, online=" + wasOnline);

        // 先关闭播放
        if (videoPlayer != null) {
          videoPlayer.stop();
        }
        connectP2p(p2pInfo);
      } else {
        LogUtil3.debug("updateP2pInfo, retry play, online=" + wasOnline);
        playStream();
      }
    }
  }

  @Override
  public void send(VideoStreamState config) {
    if (config == null) {
      return;
    }

    retryCount = 1;

    p2pConfig = config;
    uid = config.deviceId;
    // A positive state value becomes the connect timeout in milliseconds; zero or a negative value
    // keeps the previous delay, which is 30 s at first.
    if (config.getState() > 0) {
      connectTimeoutTimer.setDelay(config.getState());
    }

    lowLatency = config.isConnected();

    connectWithConfig(p2pConfig);
  }

  @Override
  public void close() {
    // Example: after send the budget is 1, so the first close drops it to 0 and hands p2pConfig
    // plus connectWithConfig to the listener; a second close before a reset does nothing.
    if (retryCount > 0) {
      retryCount--;

      if (listener != null) {
        listener.onRetryConnectHandler(p2pConfig, this::connectWithConfig);
      }
      LogUtil3.debug("reconnecting, count=" + retryCount);
    }
  }

  public final IotVideoP2pClient.ConnectionListener p2pEventListener =
      new IotVideoP2pClient.ConnectionListener() {
        @Override
        public void onError(String from, int what, String message) {
          LogUtil3.debug("p2p->" + what + ", " + message);
          // 1003 reports 8004; 1008 reports 8005, and also 8003 when the player is buffering. Both
          // stop only the event timeout.
          switch (what) {
            case 1003:
            case 1008:
              eventTimeoutTimer.cancel();
              if (1003 == what) {
                reportStatus(8004);
              } else {
                reportStatus(8005);
                if (videoPlayer != null && videoPlayer.isBuffering()) {
                  reportStatus(8003);
                }
              }
              break;

            case 1005:
              // 用户离线, 停止计时
              reportStatus(8002);
              stopPlayback();
              break;

            case 1004:
              // 流关闭, 重新开始播放
              try {
                // Waits 50 ms on the callback thread, then reports 8001 and restarts playback with
                // startPlay.
                Thread.sleep(50);
              } catch (InterruptedException e) {
                e.printStackTrace();
              }
              reportStatus(8001);
              startPlay();
              break;

            default:
              break;
          }
        }
      };

  /** 等待mqtt事件超时 (15s) */
  public final DelayedTask eventTimeoutTimer =
      new DelayedTask(mainHandler, 15 * 1000) {
        @Override
        public void execute(Object payload) {
          // 收不到事件提示, 重连
          LogUtil3.debug("waiting mqtt event timeout, 15s");
          // Runs after 15 s without a push. If the client is ready and the player is neither
          // playing nor buffering, close spends a retry; if the client is not ready, nothing
          // happens.
          if (IotVideoP2pClient.getInstance().isReady()) {
            if (videoPlayer != null && (videoPlayer.isPlaying() || videoPlayer.isBuffering())) {
              return;
            }
            LogUtil3.debug("reconnectDevice");
            // 重连
            VideoP2PController.this.close();
          }
        }
      };

  /** 连接超时 (30s) */
  public final DelayedTask connectTimeoutTimer =
      new DelayedTask(mainHandler, 30 * 1000) {
        @Override
        public void execute(Object payload) {
          // If the player is playing or buffering, no report is made; otherwise 8006 is reported,
          // and no retry follows.
          if (videoPlayer != null && (videoPlayer.isPlaying() || videoPlayer.isBuffering())) {
            return;
          }
          LogUtil3.debug("connecting timeout");
          reportStatus(8006);
        }
      };

  public final void onVideoData(String from, byte[] data, int flags) {
    if (player != null) {
      player.writeData(data, flags);
    }
  }

  public final void startPlay() {
    IotVideoP2pClient.getInstance().setQuality(videoMode);

    // A positive playMode feeds client AV data into a local data source; any other mode lets the
    // player open a client URL via playStream.
    if (playMode > 0) {
      releasePlayer();

      // Modes 2 and 3 use MjpegDataSource and the others use LiveStreamDataSource, but only mode 3
      // resolves the ipc.mjpeg path; mode 2 resolves ipc.flv.
      if (playMode == 2 || playMode == 3) {
        player = new MjpegDataSource();
      } else {
        player = new LiveStreamDataSource();
      }

      videoPlayer.setPlayListener(player);
      // Clearing first detaches the previous route; the new lambda sends data to onVideoData,
      // which drops it while player is null.
      IotVideoP2pClient.getInstance().setAvDataListener(null);
      IotVideoP2pClient.getInstance()
          .setAvDataListener(
              (from, data, flags) -> {
                onVideoData(from, data, flags);
              });

      // A positive start time requests the recorded range from start time to end time; otherwise
      // the live stream.
      if (p2pConfig.getStartTime() > 0) {
        IotVideoP2pClient.getInstance()
            .startPlayback(p2pConfig.getStartTime(), p2pConfig.getEndTime());
      } else {
        IotVideoP2pClient.getInstance().startLiveStream();
      }

      if (videoPlayer != null) {
        if (playMode == 3) {
          playUrl = player.resolveUrl("ipc.mjpeg");
        } else {
          playUrl = player.resolveUrl("ipc.flv");
        }
        videoPlayer.setPath(playUrl);
        LogUtil3.debug("p2p playUrl=" + playUrl);
      }
    } else {
      playStream();
    }
  }

  public final void reportStatus(int status) {
    reportStatusMessage(status, PlayEventMessages.getMessage(status));
  }

  /**
   * 事件提示
   *
   * @param status 具体的事件ID
   * @param message 事件提示信息
   */
  public final void reportStatusMessage(int status, String message) {
    if (listener != null) {
      // An empty or null message falls back to PlayEventMessages; the log line prints the original
      // message.
      listener.onConnectEvent(status, TextUtils.isEmpty(message) ? PlayEventMessages.getMessage(status) : message);
    }

    LogUtil3.debug(String.format(Locale.getDefault(), "P2PEvent %d->%s", status, message));
  }

  public final void playStream() {

    // lowLatency uses the video URL with the audio URL as backup; otherwise a single playback or
    // live URL is used, with no backup.
    if (lowLatency) {
      playUrl = IotVideoP2pClient.getInstance().getVideoUrl();
      playUrlBackup = IotVideoP2pClient.getInstance().getAudioUrl();
    } else {
      if (p2pConfig.getStartTime() > 0) {
        playUrl =
            IotVideoP2pClient.getInstance()
                .getPlaybackUrl(p2pConfig.getStartTime(), p2pConfig.getEndTime());
      } else {
        playUrl = IotVideoP2pClient.getInstance().getLiveUrl();
      }
      playUrlBackup = null;
    }

    if (videoPlayer != null) {
      videoPlayer.setDataSource(playUrl, playUrlBackup);
      LogUtil3.debug("p2p playUrl=" + playUrl);
    }
  }

  public final void stopPlayback() {
    eventTimeoutTimer.cancel();
    connectTimeoutTimer.cancel();
  }
}
