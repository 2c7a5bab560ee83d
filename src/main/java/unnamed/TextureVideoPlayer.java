/*
 * Plays a URL through ExoPlayer onto a TextureView and turns player and surface events into
 * PlayerListener calls on the main thread. setPath releases any existing player and openUrl builds
 * a new one, attaches the current Surface, picks an HLS source or a plain media item, and prepares
 * with play-when-ready on. The SurfaceTextureListener creates and releases the Surface, marks the
 * first shown frame, and sends throttled progress, while the Player.Listener reports buffering,
 * preparation, completion, seeks and errors. Flags such as frameRendered, firstFrameShown and
 * firstReadyReported are shared between the two listeners and reset by clearFlags, openUrl and
 * release. Rotation is stored when requested and applied as a TextureView transform once the view
 * has a size.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.video.VideoSize;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @Description 适用于 IoT video 的播放器
 */
public final class TextureVideoPlayer implements PlayerController {
	
	/**
	 * Set back to false by resetAll and returned by isBuffering.
	 */
	private final AtomicBoolean released = new AtomicBoolean(false);
	
	/*- 解码器 -*/
	private ExoPlayer player;

	private boolean debugMode;
	private final Context appContext;
	private final Handler mainHandler;

	/**
	 * A soft reference, so the view can be collected; every use goes through getTextureView and
	 * must handle null.
	 */
	private SoftReference<TextureView> viewRef;

	private volatile boolean playing;
	
	/*- 组件-*/
	private DefaultRenderersFactory renderersFactory;
	private DefaultLoadControl loadControl;

	//-{渲染
	private Surface surface;  // 渲染目标
	/**
	 * Set by onRenderedFirstFrame; firstFrameShown turns true only on the next surface update
	 * after it, which is what isPrepared reports.
	 */
	private volatile boolean frameRendered;
	private volatile boolean firstFrameShown;
	private long lastFrameTime;
	//-}
	
	private int requestedRotation;
	/**
	 * requestedRotation records the last angle asked for, while rotation changes only once
	 * applyRotation has actually set a transform; setPath compares the two to retry.
	 */
	private int rotation;

	private PlayerListener listener;
	private PlayerOptions statusListener;
	private String url;
	private volatile boolean buffering;
	private volatile boolean firstReadyReported;

	/*- 更新进度时间 -*/
	private long lastProgressTime;

	public TextureVideoPlayer(Context context){
		this(context,null);
	}
	
	public TextureVideoPlayer(Context context, TextureView textureView) {
		appContext = context.getApplicationContext();
		setVideoView(textureView);

		// Its callback handles no messages; the handler is used only to post runnables so listener
		// calls run on the main thread.
		mainHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				return false;
			}
		});

		debugMode = isDebuggable(appContext);
		// Writes a global flag, so every player built sets it from its own application's
		// debuggable bit.
		GlobalConfig.debugMode = debugMode;

	}

	private final Player.Listener playerListener = new Player.Listener() {
		@Override
		public void onIsPlayingChanged(boolean isPlaying) {
			playing = isPlaying;
			LogUtil3.debug("onIsPlayingChanged " + isPlaying);
		}

		@Override
		public void onPlaybackStateChanged(int state) {
			if (debugMode) {
				LogUtil3.debugWithTag("IotVideoPlayer", "onPlaybackStateChanged=" + state);
			}

			// Leaving a buffering phase into READY or ENDED reports the end of buffering once and
			// clears the flag so it is not reported again.
			if (buffering && (state == Player.STATE_ENDED || state == Player.STATE_READY)) {
				buffering = false;
				mainHandler.post(this::notifyBufferingUpdate);
			}

			switch (state) {
				case Player.STATE_BUFFERING: {
					buffering = true;
					if (player != null) {
						int percent = player.getBufferedPercentage();
						if (debugMode) {
							LogUtil3.debugWithTag("IotVideoPlayer", "onBufferingUpdate=" + percent);

						}
						mainHandler.post(() -> notifyBuffering(percent));
					}
					break;
				}
				case Player.STATE_READY: {
					// firstReadyReported is reset in openUrl, so onPrepared fires once per opened
					// source, not on every return to READY after buffering.
					if (!firstReadyReported) {
						firstReadyReported = true;
						mainHandler.post(this::notifyPrepared);
					}
					break;
				}
				case Player.STATE_ENDED: {
					clearFlags();
					mainHandler.post(this::notifyCompletion);
					if (debugMode) {
						LogUtil3.debugWithTag("IotVideoPlayer", "onCompletion=" + Thread.currentThread().getName());
					}
					break;
				}
			}
		}


		@Override
		public void onPlayerError(PlaybackException error) {
			int code = error.errorCode;

			// 落后于直播窗口时，回到默认位置重新准备
			if(code == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW){
				if(player!=null) {
					player.seekToDefaultPosition();
					player.prepare();
				}
			}else {
				// Other errors clear the frame flags and pass the error code to
				// listener.onProgress with 0; this call runs directly on the player's thread, not
				// through mainHandler.
				final Throwable cause = error.getCause();
				clearFlags();
				LogUtil3.debugWithTag("IotVideoPlayer", "onError=" + code + " " + cause);
				if (listener != null) {
					listener.onProgress(code,0);
				}
			}

		}

		@Override
		public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
			// Only seek-caused jumps are reported; other discontinuities, such as period
			// transitions, are ignored.
			if (Player.DISCONTINUITY_REASON_SEEK == reason) {
				if (debugMode) {
					LogUtil3.debugWithTag("IotVideoPlayer", "onSeekComplete=" + Thread.currentThread().getName());
				}
				mainHandler.post(this::notifySeekComplete);
			}
		}

		@Override
		public void onRenderedFirstFrame() {
			frameRendered = true;
			LogUtil3.debug("onRenderedFirstFrame");
			mainHandler.post(this::notifyRenderedFirstFrame);
		}

		@Override
		public void onVideoSizeChanged(VideoSize videoSize) {
			if (videoSize == null) {
				return;
			}
			mainHandler.post(() -> notifyVideoSize(videoSize));
		}

		private void notifyBufferingUpdate() {
			if (player == null) {
				return;
			}
			int percent = player.getBufferedPercentage();
			if (listener != null) {
				// 702: 缓冲结束
				listener.onInfo(702,percent);
			}
		}

		private void notifyCompletion() {
			if (listener != null) {
				// After onStop, the position is reported as equal to the total duration, so a
				// progress display ends full.
				listener.onStop();
			}
			if(player!=null) {
				long total = player.getDuration();
				if (listener != null) {
					listener.onTimeUpdate(total, total);
				}
			}
		}

		private void notifyPrepared() {
			if (listener != null) {
				listener.onPrepared();
			}
		}

		private void notifyBuffering(int percent) {
			if (listener != null) {
				listener.onBufferingUpdate(percent);
			}
		}

		private void notifySeekComplete() {
			if (listener != null) {
				listener.onSeekComplete();
			}
		}

		private void notifyRenderedFirstFrame() {
			if (listener != null) {
				listener.onStart();
			}
		}

		private void notifyVideoSize(VideoSize videoSize) {
			if (listener != null) {
				listener.onVideoSizeChanged(videoSize.width, videoSize.height);
			}
		}
	};

	/**
	 * 设置播放路径
	 * @param path
	 */
	@Override
	public void setPath(String path){
		if (TextUtils.isEmpty(path)) {
			LogUtil3.debugWithTag("IotVideoPlayer", "play url is null");
			return;
		}

		// When a player already exists it is released first, and openUrl then builds a new one.
		if (player!=null) {
			player.removeListener(playerListener);
			player.release();
			player = null;

		}

		// If an earlier rotation request could not be applied, for example because the view had no
		// size yet, it is requested again here.
		final int rotate = requestedRotation;
		if (rotate != rotation) {
			setPlaySpeed(rotate);
			LogUtil3.debugWithTag("IotVideoPlayer",  "setRotation " + requestedRotation);
		}

		try {
			openUrl(path);
			LogUtil3.debugWithTag("IotVideoPlayer",  "play " + path);
		} catch (final Exception e) {
			e.printStackTrace();
			LogUtil3.debugWithTag("IotVideoPlayer", "play error: " + e.getMessage());

		}
	}

	private void resetAll() {
		released.set(false);
		clearFlags();
	}

	@Override
	public boolean isPrepared(){

		return firstFrameShown;
	}

	/*- MediaSource -*/
	private void openUrl(final String url_) {

		// The renderers factory and load control are created once and reused by every player this
		// object builds.
		if(renderersFactory == null) {
			renderersFactory = new DefaultRenderersFactory(appContext);
			renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
		}

		if(loadControl == null) {
			loadControl = new DefaultLoadControl();
		}

		// The player is bound to the calling thread's looper, so its callbacks and further calls
		// belong on the thread that called setPath.
		player = new ExoPlayer.Builder(appContext,renderersFactory).setLooper(Looper.myLooper())
				.setLoadControl(loadControl)
				.build();
		
		player.setPlayWhenReady(true);

		player.addListener(playerListener);
		// When there is no Surface yet, it is checked up to five times with 30 ms pauses, about
		// 150 ms in all; if it is still missing, onSurfaceTextureAvailable attaches it later while
		// this player exists.
		if(surface==null){
			// 等待 surface 就绪
			for(int i=0;i<5;i++){
				if(surface!=null){
					player.setVideoSurface(surface);
					break;
				}
				waitMillis(30);
			}
		}else{
			player.setVideoSurface(surface);
		}

		final MediaItem mediaSource = MediaItem.fromUri(Uri.parse(url_));

		// Matches URLs such as a path ending in .m3u8 or one with .m3u8 followed by a query
		// string; these get an HLS source over HTTP with chunkless preparation, and everything
		// else is a plain media item the player resolves itself.
		if (url_.contains(".m3u8?") || url_.endsWith(".m3u8")) {
			DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
			final HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(httpDataSourceFactory).setAllowChunklessPreparation(true)
					.createMediaSource(mediaSource);
			player.setMediaSource(hlsMediaSource);
		} else {
			player.setMediaItem(mediaSource);
		}
		
		this.url = url_;
		firstReadyReported = false;
		player.prepare();
		if (debugMode) {
			LogUtil3.debugWithTag("IotVideoPlayer", "prepareAsync surface " + surface);
		}
	}

	/**
	 * 播放
	 */
	public void startPlayback() {
		if (player != null) {
			try {
				int state = player.getPlaybackState();
				// An idle player is prepared again and an ended one is moved back to its default
				// position before play, so calling this after a stop or completion restarts
				// playback; any exception is swallowed.
				if (state == Player.STATE_IDLE && player.isCommandAvailable(Player.COMMAND_PREPARE)) {
					player.prepare();
				} else if (state == Player.STATE_ENDED && player.isCommandAvailable(4)) {
					player.seekToDefaultPosition();
				}
				if (player.isCommandAvailable(Player.COMMAND_PLAY_PAUSE)) {
					player.play();
				}
				if (debugMode) {
					LogUtil3.debugWithTag("IotVideoPlayer", "start");
				}
			} catch (Exception ignored) {
			}
		}
	}

	@Override
	public void pause() {
		if (player != null) {
			if (player.isCommandAvailable(Player.COMMAND_PLAY_PAUSE)) {
				player.pause();
				if (debugMode) {
					LogUtil3.debugWithTag("IotVideoPlayer", "pause");
				}
			}
		}
	}


	/**
	 * 取流URL
	 * @return URL
	 */
	@Override
	public String getCurrentUrl() {
		return url;
	}
	
	/**
	 * 截取当前画面，imageFile 非空时保存为 imageFile
	 * @param imageFile
	 * @param scanAll
	 */
	@Override
	public Bitmap captureFrame(String imageFile, boolean scanAll) {
		final TextureView texture = getTextureView();
		if (texture == null) {
			return null;
		}

		Bitmap bitmap = texture.getBitmap();
		if (bitmap == null) {
			return null;
		}

		// The matrix is null only when the view has zero width or height; for angles other than 90
		// or 270 it is the identity, so the bitmap is copied without change.
		final Matrix matrix = createRotationMatrix(rotation,texture.getWidth(), texture.getHeight());
		if (matrix != null) {
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		}

		// Saving and media scanning happen only for a non-empty path; scanAll has no effect
		// without one.
		if (!TextUtils.isEmpty(imageFile)) {
			ImageSaver.saveBitmap(imageFile, bitmap);
			if (scanAll) {
				ImageSaver.scanFile(appContext, new File(imageFile));
			}
		}

		return bitmap;
	}
	
	/**
	 * 设置播放地址
	 * @param source 播放地址
	 * @param dataSource 未使用
	 */
	@Override
	public void setDataSource(String source,String dataSource){
		setPath(source);
	}
	
	/**
	 * 初始化流
	 * @note DEPRECATED
	 */
	@Deprecated
	@Override
	public void prepare2() {
		startPlayback();
	}
	
	@Override
	public void setMuted(final boolean muted) {
		if (player == null) {
			return;
		}
		if (muted) {
			// Volume is toggled between 0 and full, so any custom level set elsewhere is lost on
			// unmute.
			player.setVolume(0f);
		} else {
			player.setVolume(1.0f);
		}
	}
	
	
	@Override
	public boolean isBuffering() {
		return released.get();
	}

	/**
	 * 停止播放
	 */
	@Override
	public void stop() {
		if (player != null) {
			player.stop();

			if (debugMode) {
				LogUtil3.debugWithTag("IotVideoPlayer", "stop");
			}
		}
	}
	
	/**
	 * 释放
	 */
	@Override
	public void release() {
		if (player != null) {
			player.release();
			player = null;
		}

		// Releasing does not clear the Surface or view; a later setPath builds a new player and
		// reattaches them.
		resetAll();
	}

	/**
	 * 跳转到指定位置
	 * @param pos
	 */
	@Override
	public void seekTo(final long pos) {
		// Negative positions are ignored without any callback.
		if (player != null && pos >= 0) {
			player.seekTo(pos);
		}
	}

	/**
	 * 取源总时长
	 * @return
	 */
	@Override
	public long getDuration() {
		if (player != null) {
			return player.getDuration();
		}
		return 0;
	}
	
	/**
	 * 是否正在播放（缓冲或就绪，且 playWhenReady）
	 * @return true为正在播放，false为停止或未就绪
	 */
	@Override
	public boolean isPlaying() {
		if (player == null) {
			return false;
		}
		int state = player.getPlaybackState();
		return (state == Player.STATE_BUFFERING || state == Player.STATE_READY) && player.getPlayWhenReady();
	}
	
	/**
	 * 绑定监听对像
	 * @param callback
	 */
	@Override
	public void setListener(final PlayerOptions callback) {
		// Stored only; all playback events go to the listener set through setErrorListener.
		this.statusListener = callback;
	}
	
	/**
	 * 监听播放过程的回调
	 * @param listener
	 */
	@Override
	public void setErrorListener(final PlayerListener listener) {
		this.listener = listener;
	}

	@Override
	public void setPlayListener(final PlayerDataSource playListener) {
		
	}

	/**
	 * MP4录制（不支持）
	 * @return 固定返回 -1000
	 */
	@Override
	public int open(final String path) {
		LogUtil3.debugWithTag("IotVideoPlayer", "Not Supported startRecordMp4");
		return -1000;
	}
	
	/**
	 * 设置画面旋转角度
	 * @param rotation
	 */
	@Override
	public void setPlaySpeed(final int rotation) {
		TextureView view = getTextureView();
		// The angle is recorded even without a view, so setPath can apply it once a view exists;
		// the transform itself is applied on the view's thread via post.
		requestedRotation = rotation;

		if (view == null) {
			return;
		}

		view.post(() -> applyRotation(rotation, view));
	}
	
	/**
	 * 停止MP4录制（不支持）
	 * @return 固定返回 -1000
	 */
	@Override
	public int setSoundMode(final boolean listener) {
		LogUtil3.debugWithTag("IotVideoPlayer", "Not Supported stopRecordMp4");
		
		return -1000;
	}
	
	/**
	 * 绑定可视对象
	 * @param view
	 */
	@Override
	public void setVideoView(TextureView view) {
		if (view != null) {
			// Only a non-null view replaces the reference; passing null keeps the previous view.
			viewRef = new SoftReference<>(view);
			try {
				TextureView tv = viewRef.get();
				tv.setSurfaceTextureListener(surfaceTextureListener);
			} catch (NullPointerException ignore) {
			}
		}
	}

	private final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
		@Override
		public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, final int width, final int height) {
			// A new Surface wraps each SurfaceTexture and is attached to the current player if
			// there is one; openUrl attaches it for later players.
			surface = new Surface(surfaceTexture);
			if(player!=null) {
				player.setVideoSurface(surface);
			}
			if (debugMode) {
				LogUtil3.debugWithTag("IotVideoPlayer", "surface created");
			}
		}

		@Override
		public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, final int width, final int height) {
			if (debugMode) {
				LogUtil3.debugWithTag("IotVideoPlayer", "onSurfaceTextureSizeChanged " + width + "," + height);
			}
		}

		@Override
		public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
			// The Surface is detached from the player before being released so the player stops
			// rendering into it; returning true leaves the SurfaceTexture for the view to release.
			if(surface!=null) {
				if(player!=null) {
					player.clearVideoSurface(surface);
				}
				surface.release();
				surface = null;
			}
			if (debugMode) {
				LogUtil3.debugWithTag("IotVideoPlayer", "surface destroyed");
			}
			return true;
		}

		@Override
		public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
			// Frames count only after the player has reported its first rendered frame, so updates
			// before that do not mark the video as shown.
			if (frameRendered) {
				long now = System.currentTimeMillis();
				lastFrameTime = now;
			}
			if (frameRendered && !firstFrameShown) {
				firstFrameShown = true;
				if (debugMode) {
					LogUtil3.debugWithTag("IotVideoPlayer", "show first frame");
				}
				// 回调一次画面首帧
				mainHandler.post(this::notifyFirstFrameShown);
			}

			// 此回调频率很高，需要节流
			if (player != null && !StringUtil.isEmpty(url)) {
				long now = System.currentTimeMillis();
				// 至少间隔 320ms 更新一次
				if (now - lastProgressTime < 320) {
					return;
				}
				lastProgressTime = now;
				// 回调一次播放进度
				mainHandler.post(this::notifyProgress);
			}
		}

		private void notifyFirstFrameShown() {
			if (listener != null) {
				listener.onLoadFinished();
			}
		}

		private void notifyProgress() {
			if (player != null) {
				long duration = player.getDuration();
				long position = player.getCurrentPosition();
				if (listener != null) {
					listener.onTimeUpdate(position, duration);
				}
			}
		}
	};
	
	@Override
	public void setRepeat(final boolean repeat) {
		
	}
	
	@Override
	public void setLooping(final boolean loop) {
		
	}
	
	private void waitMillis(long timeout) {
		// On interruption the time already slept is measured, and if it exceeds 10 ms the method
		// sleeps that long again; an interrupt after 25 ms adds another 25 ms, one after 5 ms ends
		// the wait.
		if(timeout<=0) return;
		long curr = System.currentTimeMillis();
		try {
			Thread.sleep(timeout);
		} catch (InterruptedException e2) {
			timeout = System.currentTimeMillis() - curr;
			if(timeout > 10){
				waitMillis(timeout);
			}
		}
	}

	private TextureView getTextureView() {
		return viewRef != null ? viewRef.get() : null;
	}

	/**
	 * 按指定角度旋转
	 *
	 * @param rotation
	 * @param tv
	 */
	private void applyRotation(final int rotation, TextureView tv) {
		final Matrix matrix = createRotationMatrix(rotation,tv.getWidth(), tv.getHeight());
		// A view not yet laid out gives a null matrix; rotation then stays unchanged so the next
		// setPath tries again.
		if (matrix == null) {
			// not ready
			return;
		}
		this.rotation = rotation;
		tv.setTransform(matrix);
		tv.requestLayout();
	}

	private Matrix createRotationMatrix(int rotation, int width, int height) {
		if (width == 0 || height == 0) {
			return null;
		}

		final Matrix matrix = new Matrix();
		float cX = width / 2f;
		float cY = height / 2f;

		// For 90 or 270 degrees the view is rotated about its centre and scaled to swap its
		// aspect: with 1920 by 1080, x scales by 1920/1080, about 1.78, and y by 1080/1920,
		// 0.5625, so the rotated frame fills the view.
		if (rotation == 90 || rotation == 270) {
			matrix.postRotate(rotation, cX, cY);
			matrix.postScale(width * 1f / height, height * 1f / width, cX, cY);

		}
		return matrix;
	}
	
	/**
	 * Called on completion, error and release so isPrepared reads false until a new first frame is
	 * shown.
	 */
	private void clearFlags() {
		firstFrameShown = false;
		frameRendered = false;
	}
	
	private static boolean isDebuggable(Context context) {
		return (context.getApplicationInfo() != null) && ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
	}
}
