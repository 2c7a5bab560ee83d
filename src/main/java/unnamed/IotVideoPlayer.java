/*
 * Wraps an IjkMediaPlayer that renders video onto a TextureView, with an optional second
 * IjkMediaPlayer that plays a separate audio-only stream. Play requests are debounced onto a
 * private HandlerThread. There, openAndPrepare builds or resets the player, applies PlayerOptions,
 * waits briefly for the texture's Surface, sets the data source and prepares asynchronously.
 * Player callbacks and the surface listener update shared volatile flags and post each listener
 * notification through a main-looper handler. The surface listener hands the Surface to the
 * player, detects the first rendered frame and throttles position updates. Other methods cover
 * rotation transforms, frame capture, muting and MP4 recording.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public final class IotVideoPlayer implements PlayerController {
    /**
     * True only while an MP4 recording started by open succeeded and has not been stopped by
     * setSoundMode, release or a new play.
     */
    public final AtomicBoolean recording = new AtomicBoolean(false);
    public final Context context;
    public final Handler workHandler;
    public final Handler mainHandler;
    /**
     * Held softly so this player does not keep the view alive; every use goes through
     * getTextureView, which may return null.
     */
    public SoftReference<TextureView> textureRef;
    public IjkMediaPlayer mediaPlayer;
    public IjkMediaPlayer audioPlayer;
    public PlayerListener listener;
    public PlayerOptions options;
    public Surface surface;
    /**
     * Last play request posted to workHandler, kept so a newer setDataSource call can cancel it
     * before it runs.
     */
    public Runnable pendingPlay;
    public String url;
    public PlayerDataSource dataSource;
    public String recordPath;
    public boolean debugEnabled;
    public boolean autoStart;
    /**
     * When true, each play releases the old players and builds a new IjkMediaPlayer; when false,
     * the existing one is reset and reused.
     */
    public boolean recreatePlayer = true;
    /**
     * Set when the player reports video rendering start; together with frameShown it lets the
     * surface listener fire onLoadFinished once per playback. Both are cleared by
     * resetRenderState.
     */
    public volatile boolean renderStarted;
    /**
     * These flags are written from player callbacks and the surface listener and read on other
     * threads, hence volatile.
     */
    public volatile boolean frameShown;
    public volatile boolean completed;
    /**
     * Rotation last requested through setPlaySpeed; appliedRotation only changes once a transform
     * was actually set on a laid-out view.
     */
    public int rotation;
    public int appliedRotation;
    /**
     * Values of -1 mean unset: preparePlayer only passes these to the player when they are
     * positive.
     */
    public float frameSpeed = -1;
    public int maxPacketNum = -1;
    /**
     * Time of the last posted progress report; starting at 0 makes the first updated frame always
     * report.
     */
    public long lastProgressTime;
    public long renderStartTime;

    /**
     * Connects the TextureView's surface lifecycle to the player and turns frame updates into
     * first-frame and progress notifications.
     */
    public final TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // Stored on the field as well, so a player created later in preparePlayer can pick up
            // this Surface.
            IotVideoPlayer.this.surface = new Surface(surface);
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(IotVideoPlayer.this.surface);
            }
            if (debugEnabled) {
                LogUtil3.debugWithTag("IotVideoPlayer", "surface created");
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // The player is detached before the Surface is released, so it never draws into a
            // released Surface.
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(null);
            }
            if (IotVideoPlayer.this.surface != null) {
                IotVideoPlayer.this.surface.release();
                IotVideoPlayer.this.surface = null;
            }
            if (debugEnabled) {
                LogUtil3.debugWithTag("IotVideoPlayer", "surface destroyed");
            }
            // Returning true tells TextureView the SurfaceTexture may be released now that the
            // wrapper Surface is gone.
            return true;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            if (debugEnabled) {
                LogUtil3.debugWithTag("IotVideoPlayer", "onSurfaceTextureSizeChanged " + width + "," + height);
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            // Runs for every new frame; renderStartTime then holds the time of the latest frame
            // once rendering has started.
            if (renderStarted) {
                renderStartTime = System.currentTimeMillis();
            }
            // Any new frame means playback is not at its end, so prepare2 will resume instead of
            // reloading.
            completed = false;
            // frameShown stays true until resetRenderState, so onLoadFinished fires only on the
            // first frame after each rendering start.
            if (renderStarted && !frameShown) {
                frameShown = true;
                if (debugEnabled) {
                    LogUtil3.debugWithTag("IotVideoPlayer", "show first frame");
                }
                mainHandler.post(this::notifyFirstFrame);
            }
            // Progress is only reported for non-live urls and throttled to one post per 320 ms;
            // with frames at 0, 40, …, 320 ms, only the frames at 0 and 320 ms post.
            if (mediaPlayer != null && !StringUtil.isLiveUrl(url)) {
                long now = System.currentTimeMillis();
                if (now - lastProgressTime >= 320) {
                    lastProgressTime = now;
                    mainHandler.post(this::reportProgress);
                }
            }
        }

        // Runs on the main looper and reads position and duration from the player at that moment,
        // not at frame time.
        public final void reportProgress() {
            if (mediaPlayer != null) {
                long duration = mediaPlayer.getDuration();
                long position = mediaPlayer.getCurrentPosition();
                if (listener != null) {
                    listener.onTimeUpdate(position, duration);
                }
            }
        }

        public final void notifyFirstFrame() {
            if (listener != null) {
                listener.onLoadFinished();
            }
        }
    };

    /**
     * Creates a player without a view; setVideoView can attach one later.
     */
    public IotVideoPlayer(Context context) {
        this(context, null);
    }

    public IotVideoPlayer(Context context, TextureView view) {
        // Keeps the application context rather than the one passed in; it is used for audio,
        // content and media-scan services.
        this.context = context.getApplicationContext();
        setVideoView(view);
        // The thread hosts workHandler, where openAndPrepare runs each play request off the
        // caller's thread.
        HandlerThread handlerThread = new HandlerThread("IotVideoPlayer");
        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper());
        // Main-looper handler used to deliver every listener callback; its callback returns false
        // so posted runnables run normally.
        mainHandler = new Handler(Looper.getMainLooper(), msg -> false);
        // The result also sets the global GlobalConfig.debugMode flag, so the last player
        // constructed decides it.
        debugEnabled = isApplicationDebuggable(this.context);
        GlobalConfig.debugMode = debugEnabled;
    }

    private static boolean isApplicationDebuggable(Context context) {
        return context.getApplicationInfo() != null && (context.getApplicationInfo().flags & 0x00000002) != 0;
    }

    @Override
    public void setVideoView(TextureView textureView) {
        if (textureView != null) {
            // The listener is only set on a non-null view; the catch covers the referent being
            // cleared between creation and get.
            textureRef = new SoftReference<>(textureView);
            try {
                textureRef.get().setSurfaceTextureListener(surfaceListener);
            } catch (NullPointerException ignored) {
            }
        }
    }

    @Override
    public void setPlaySpeed(int rotation) {
        final TextureView textureView = getTextureView();
        this.rotation = rotation;
        if (textureView == null) {
            return;
        }
        // Posted to the view so the transform is computed after the view has a size and runs on
        // its thread.
        textureView.post(() -> applyRotation(rotation, textureView));
    }

    private TextureView getTextureView() {
        return textureRef != null ? textureRef.get() : null;
    }

    private void applyRotation(int rotation, TextureView textureView) {
        Matrix transform = createRotationMatrix(rotation, textureView.getWidth(), textureView.getHeight());
        // A null matrix means the view has zero size; appliedRotation then stays stale and
        // setDataSource retries the rotation on the next play.
        if (transform == null) {
            return;
        }
        appliedRotation = rotation;
        textureView.setTransform(transform);
        textureView.requestLayout();
    }

    /**
     * Returns null for a zero-sized view and an identity matrix for any rotation other than 90 or
     * 270.
     */
    private Matrix createRotationMatrix(int rotation, int width, int height) {
        if (width == 0 || height == 0) {
            return null;
        }
        Matrix matrix = new Matrix();
        float px = width / 2f;
        float py = height / 2f;
        if (rotation == 90 || rotation == 270) {
            matrix.postRotate(rotation, px, py);
            // After rotating about the centre, the content is scaled so its swapped extents fill
            // the view: for 1080x600, sx = 1.8 and sy ≈ 0.556, so the rotated 600-wide content
            // spans 1080 and the 1080-tall content spans 600.
            matrix.postScale(1f * width / height, 1f * height / width, px, py);
        }
        return matrix;
    }

    @Override
    public void setRepeat(boolean value) {
        // Controls recreatePlayer, which preparePlayer reads on the next play.
        recreatePlayer = value;
    }

    @Override
    public String getCurrentUrl() {
        return url;
    }

    @Override
    public void setDataSource(String url, String audioUrl) {
        // Empty urls are logged and dropped without touching the current playback.
        if (TextUtils.isEmpty(url)) {
            LogUtil3.debugWithTag("IotVideoPlayer", "play url is null");
            return;
        }
        // Re-applies a rotation that could not be set earlier because the view had no size yet.
        if (rotation != appliedRotation) {
            setPlaySpeed(rotation);
            LogUtil3.debugWithTag("IotVideoPlayer", "setRotation " + rotation);
        }
        if (debugEnabled) {
            LogUtil3.debugWithTag("IotVideoPlayer", "play " + url);
        }
        // Debounces play requests: calls within 10 ms cancel the earlier pending one, so only the
        // last url is opened.
        workHandler.removeCallbacks(pendingPlay);
        pendingPlay = () -> openAndPrepare(url, audioUrl);
        workHandler.postDelayed(pendingPlay, 10);
    }

    @Override
    public void setPath(String url) {
        setDataSource(url, null);
    }

    /**
     * Live urls are always reopened; other urls are reopened when at or past the duration or after
     * completion, otherwise a paused player is resumed.
     */
    @Override
    public void prepare2() {
        if (mediaPlayer == null) return;
        if (url == null) return;
        if (StringUtil.isLiveUrl(url)) {
            setPath(url);
            return;
        }

        if (mediaPlayer.getCurrentPosition() >= mediaPlayer.getDuration() || completed) {
            setPath(url);
        } else if (!mediaPlayer.isPlaying()) {
            if (debugEnabled) {
                LogUtil3.debugWithTag("IotVideoPlayer", "resume");
            }
            mediaPlayer.start();
        }
    }

    @Override
    public void setPlayListener(PlayerDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void setLooping(boolean value) {
        // Sets autoStart: when true, playback waits for onPrepared plus 100 ms; when false,
        // openAndPrepare starts the player right after prepareAsync.
        autoStart = value;
    }

    @Override
    public void seekTo(long pos) {
        // Negative positions and calls before any player exists are ignored.
        if (mediaPlayer == null || pos < 0) {
            return;
        }
        mediaPlayer.seekTo(pos);
    }

    @Override
    public synchronized void pause() {
        if (mediaPlayer == null) return;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (debugEnabled) {
                LogUtil3.debugWithTag("IotVideoPlayer", "pause");
            }
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            if (debugEnabled) {
                LogUtil3.debugWithTag("IotVideoPlayer", "stop");
            }
        }
    }

    @Override
    public void setMuted(boolean muted) {
        if (audioPlayer != null) {
            if (muted) {
                audioPlayer.setVolume(0, 0);
            } else {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                float volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioPlayer.setVolume(volume, volume);
            }
        }

        if (mediaPlayer == null) {
            return;
        }
        if (muted) {
            mediaPlayer.setVolume(0, 0);
        } else {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            float volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public boolean isPrepared() {
        // Reports true only after the first frame following a rendering-start event has reached
        // the TextureView.
        return frameShown;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public boolean isBuffering() {
        // Returns the recording flag set by open and cleared by setSoundMode and resets.
        return recording.get();
    }

    @Override
    public Bitmap captureFrame(String path, boolean sendScannerToScan) {
        TextureView textureView = getTextureView();
        if (textureView == null) {
            return null;
        }
        // Grabs the view's current contents; null if the view has no available surface content.
        Bitmap bitmap = textureView.getBitmap();
        if (bitmap == null) {
            return null;
        }
        // Uses appliedRotation, not rotation, so the capture matches what the view actually shows;
        // for 0 or 180 the identity matrix still produces a copy.
        Matrix matrix = createRotationMatrix(appliedRotation, textureView.getWidth(), textureView.getHeight());
        if (matrix != null) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        // The bitmap is only saved and optionally media-scanned when a path is given; it is
        // returned either way.
        if (!TextUtils.isEmpty(path)) {
            ImageSaver.saveBitmap(path, bitmap);
            if (sendScannerToScan) {
                ImageSaver.scanFile(context, new File(path));
            }
        }
        return bitmap;
    }

    @Override
    public synchronized void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        resetPlayback();
    }

    @Override
    public void setErrorListener(PlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void setListener(PlayerOptions option) {
        options = option;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public int open(String path) {
        // Starts an MP4 recording on the main player; returns -1 without a player or path,
        // otherwise the startRecord code, where 0 means success.
        recordPath = path;
        int ret = -1;
        if (mediaPlayer != null && !TextUtils.isEmpty(path)) {
            ret = mediaPlayer.startRecord(path);
            // On a failed start the recorder is stopped and any partial file at the path is
            // deleted, so no broken file is left behind.
            if (ret != 0) {
                int code = mediaPlayer.stopRecord();
                LogUtil3.debugWithTag("IotVideoPlayer", "record error, stop " + code);
                File file = new File(path);
                if (file.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    file.delete();
                }
            }
        }
        LogUtil3.debugWithTag("IotVideoPlayer", "startRecordMp4 " + ret);
        recording.set(ret == 0);
        return ret;
    }

    @Override
    public int setSoundMode(boolean showToast) {
        int result = -1;
        if (recording.get()) {
            if (mediaPlayer != null) {
                result = mediaPlayer.stopRecord();
            }
            // The finished file is only handed to the media scanner when stopping succeeded and
            // showToast is true.
            if (!TextUtils.isEmpty(recordPath) && showToast && result == 0) {
                ImageSaver.scanFile(context, new File(recordPath));
                if (debugEnabled) {
                    LogUtil3.debugWithTag("IotVideoPlayer", "updateMediaStore");
                }
            }
        }
        // Cleared even when stopping failed, so a later open can start fresh.
        recording.set(false);
        LogUtil3.debugWithTag("IotVideoPlayer", "stopRecordMp4 " + result + ", path=" + recordPath);
        return result;
    }

    /**
     * Runs on the work thread for each debounced play request: build or reset player, apply
     * options, optional separate-audio overrides, set source, prepare, start, then the audio
     * player.
     */
    public final synchronized void openAndPrepare(String playUrl, String audioUrl) {
        // Moving from a remote url to a local one drops the current options so applyOptions
        // rebuilds the local defaults; an empty previous url counts as local and keeps them.
        if (!TextUtils.isEmpty(url) && isLocalSource(playUrl) && !isLocalSource(url)) {
            options = null;
        }
        if (!TextUtils.isEmpty(audioUrl)) {
            options.useSeparateAudio();
        }
        preparePlayer(playUrl);
        // Applied after applyOptions so these values override the configured ones; "an" makes the
        // video player skip audio, which the second player then supplies.
        if (!TextUtils.isEmpty(audioUrl)) {
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "an", 1L);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "iformat", "mpjpeg");
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 256L * 200);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0L);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1L);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "threads", 1L);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "sync-av-start", 0L);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1L);
            mediaPlayer.setFrameSpeed(1.2f);
        }
        // Failures to set the source or prepare are logged and reported to the listener. Playback
        // start and the audio player below still run.
        try {
            applyDataSource(playUrl);
            mediaPlayer.prepareAsync();
            if (debugEnabled) {
                LogUtil3.debugWithTag("IotVideoPlayer", "prepareAsync");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil3.debugWithTag("IotVideoPlayer", "play error: " + e.getMessage());
            mainHandler.post(() -> notifyError(IMediaPlayer.MEDIA_ERROR_UNKNOWN, IMediaPlayer.MEDIA_ERROR_IO));
        }
        // Without autoStart, start is called right after prepareAsync; with it, startOnPrepared
        // starts playback after preparation.
        if (!autoStart) {
            startPlayback();
        }
        if (!TextUtils.isEmpty(audioUrl)) {
            startAudio(audioUrl);
        }
    }

    /**
     * Replaces any previous audio player with a new one that ignores video ("vn") and reads FLV
     * input.
     */
    public final void startAudio(String url) {
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        audioPlayer = createPlayer();
        audioPlayer.reset();
        audioPlayer.setFrameSpeed(1.4f);
        audioPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "vn", 1L);
        audioPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "iformat", "flv");
        audioPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L);
        audioPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 256L);
        audioPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0L);
        audioPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1L);
        audioPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "threads", 1L);
        audioPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "sync-av-start", 0L);
        audioPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1L);
        try {
            audioPlayer.setDataSource(url);
            audioPlayer.prepareAsync();
        } catch (IOException e) {
            // A failure to set the source or prepare is only logged; start is still called on the
            // new audio player.
            LogUtil3.debugWithTag("IotVideoPlayer", "play error: audio, " + e.getMessage());
        }
        audioPlayer.start();
    }

    /**
     * Empty or null urls count as local; otherwise only the file, content and android.resource
     * schemes do.
     */
    public final boolean isLocalSource(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        Uri uri = Uri.parse(url);
        return Objects.equals(uri.getScheme(), "file") || Objects.equals(uri.getScheme(), "content") || Objects.equals(uri.getScheme(), "android.resource");
    }

    /**
     * Sleeps without passing InterruptedException to the caller; non-positive durations return at
     * once.
     */
    private void sleepUninterrupted(long millis) {
        if (millis <= 0) {
            return;
        }
        long before = System.currentTimeMillis();
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            long after = System.currentTimeMillis();
            long remaining = after - before;
            if (remaining > 10) {
                sleepUninterrupted(remaining);
            }
        }
    }

    /**
     * Clears recording and render flags and drops every pending task on workHandler, including any
     * queued play request.
     */
    private void resetPlayback() {
        recording.set(false);
        resetRenderState();
        workHandler.removeCallbacksAndMessages(null);
    }

    private void resetRenderState() {
        frameShown = false;
        renderStarted = false;
    }

    /**
     * Called on the work thread while openAndPrepare holds the lock; release is re-entered under
     * the same monitor.
     */
    public final void preparePlayer(String playUrl) {
        if (recreatePlayer) {
            release();
            mediaPlayer = createPlayer();
        } else {
            if (mediaPlayer == null) {
                mediaPlayer = createPlayer();
            }
            resetPlayback();
        }
        // Reset runs before options are applied so options from a previous playback do not carry
        // over.
        mediaPlayer.reset();
        applyOptions(mediaPlayer, playUrl);

        if (debugEnabled) {
            LogUtil3.debugWithTag("IotVideoPlayer", "player surface " + surface);
        }
        if (frameSpeed > 0) {
            mediaPlayer.setFrameSpeed(frameSpeed);
            LogUtil3.debugWithTag("IotVideoPlayer", "frameSpeed " + frameSpeed);
        }
        if (maxPacketNum > 0) {
            mediaPlayer.setMaxPacketNum(maxPacketNum);
            LogUtil3.debugWithTag("IotVideoPlayer", "maxPacketNum " + maxPacketNum);
        }
        // The surface arrives from the main thread via onSurfaceTextureAvailable; this waits up to
        // 6 × 30 ms (about 180 ms) for it. If it still is null, the listener attaches it when it
        // appears.
        if (surface == null) {
            // wait briefly for the texture surface to become available
            for (int i = 0; i < 6; i++) {
                if (surface != null) {
                    mediaPlayer.setSurface(surface);
                    break;
                }
                sleepUninterrupted(30);
            }
        } else {
            mediaPlayer.setSurface(surface);
        }
        // Listeners are attached after every build or reset, so a recreated player also reports
        // back.
        attachListeners();
    }

    public final IjkMediaPlayer createPlayer() {
        IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
        ijkMediaPlayer.setLogEnabled(debugEnabled);
        return ijkMediaPlayer;
    }

    /**
     * Defaults are created lazily: local urls use PlayerOptions.create(true, false), others
     * PlayerOptions.create(false).
     */
    public final void applyOptions(IjkMediaPlayer mediaPlayer, String playUrl) {
        if (mediaPlayer == null) {
            return;
        }
        if (options == null) {
            if (isLocalSource(playUrl)) {
                options = PlayerOptions.create(true, false);
            } else {
                options = PlayerOptions.create(false);
            }
        }
        LogUtil3.debugWithTag("IotVideoPlayer", "playerOption=" + options.name);
        // With autoStart the start-on-prepared key is removed, set to 0 and also skipped in the
        // loop below, so the player waits for startOnPrepared.
        if (autoStart) {
            options.removeOption("start-on-prepared");
            options.setStartOnPrepared(0L);
        }
        // Walks categories 1 to 4 of options.categories; values must be String or Long, since any
        // other type fails the cast and a null value throws.
        for (int category = 1; category <= 4; category++) {
            HashMap<String, Object> config = options.categories.get(category);
            if (config != null) {
                for (Map.Entry<String, Object> entry : config.entrySet()) {
                    Object value = entry.getValue();
                    if (autoStart && Objects.equals(entry.getKey(), "start-on-prepared")) {
                        continue;
                    }
                    if (value instanceof String) {
                        mediaPlayer.setOption(category, entry.getKey(), (String) value);
                    } else {
                        mediaPlayer.setOption(category, entry.getKey(), (long) value);
                    }
                    if (debugEnabled) {
                        LogUtil3.debugWithTag("IotVideoPlayer", options.name + "-category" + category + ":" + entry.getKey() + "=" + entry.getValue());
                    }
                }
            }
        }
    }

    public void applyDataSource(String source) throws IOException {
        if (mediaPlayer == null) {
            return;
        }
        // url is recorded before the source is set, so it reflects this request even if setting
        // the source fails.
        this.url = source;
        if (!TextUtils.isEmpty(source)) {
            Uri uri = Uri.parse(source);
            if (Objects.equals(uri.getScheme(), "android.resource")) {
                // android.resource uris are read through AssetMediaDataSource instead of a path.
                AssetMediaDataSource mediaDataSource = AssetMediaDataSource.open(context, uri);
                mediaPlayer.setDataSource(mediaDataSource);
            } else if (Objects.equals(uri.getScheme(), ContentResolver.SCHEME_CONTENT)) {
                // For content uris, open or set failures are printed and swallowed, so
                // prepareAsync still runs on a player without a source.
                try (ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r")) {
                    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                    mediaPlayer.setDataSource(fileDescriptor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (Objects.equals(uri.getScheme(), "file")) {
                File fileDescriptor = new File(uri.getPath());
                // For file uris the descriptor comes from a stream closed by try-with-resources
                // after setDataSource returns; an IOException reaches openAndPrepare's catch.
                try (FileInputStream inputStream = new FileInputStream(fileDescriptor)) {
                    FileDescriptor fileDescriptor1 = inputStream.getFD();
                    mediaPlayer.setDataSource(fileDescriptor1);
                }
            } else if (Objects.equals(uri.getScheme(), "kds")) {
                // The kds scheme plays from the PlayerDataSource given to setPlayListener.
                mediaPlayer.setDataSource(dataSource);
            } else {
                mediaPlayer.setDataSource(source);
            }
        } else {
            // An empty source plays the PlayerDataSource if one was given.
            if (dataSource != null) {
                mediaPlayer.setDataSource(dataSource);
            } else {
                mediaPlayer.setDataSource(source);
            }
        }
    }

    /**
     * Each handler updates state and forwards to the listener through mainHandler, so listener
     * methods run on the main looper.
     */
    public final void attachListeners() {
        if (mediaPlayer == null) return;
        mediaPlayer.setOnCompletionListener(this::onCompletion);
        mediaPlayer.setOnPreparedListener(this::onPrepared);
        mediaPlayer.setOnErrorListener(this::onError);
        mediaPlayer.setOnInfoListener(this::onInfo);
        mediaPlayer.setOnSeekCompleteListener(this::onSeekComplete);
        mediaPlayer.setOnBufferingUpdateListener(this::onBufferingUpdate);
        mediaPlayer.setOnVideoSizeChangedListener(this::onVideoSizeChanged);
    }

    public void startPlayback() {
        if (mediaPlayer != null) {
            try {
                // Exceptions from start are swallowed, so a player in a bad state never breaks the
                // play sequence.
                mediaPlayer.start();
            } catch (Exception exception) {
            }

            if (debugEnabled) {
                LogUtil3.debugWithTag("IotVideoPlayer", "start");
            }
        }
    }

    public final void onPrepared(IMediaPlayer mp) {
        completed = false;
        // Listeners hear onPrepared first; autoStart playback follows 100 ms later.
        mainHandler.post(IotVideoPlayer.this::notifyPrepared);
        mainHandler.postDelayed(this::startOnPrepared, 100L);
        if (debugEnabled) {
            LogUtil3.debugWithTag("IotVideoPlayer", "onPrepared " + mp.getVideoWidth() + "*" + mp.getVideoHeight());
        }
    }

    public final void startOnPrepared() {
        if (autoStart) {
            LogUtil3.debugWithTag("IotVideoPlayer", "prepared start");
            startPlayback();
        }
    }

    public final void notifyPrepared() {
        if (listener != null) {
            listener.onPrepared();
        }
    }

    public final void onCompletion(IMediaPlayer iMediaPlayer) {
        completed = true;
        // Resetting the render flags lets the next playback fire onStart and onLoadFinished again.
        resetRenderState();
        mainHandler.post(IotVideoPlayer.this::notifyCompletion);
        if (debugEnabled) {
            LogUtil3.debugWithTag("IotVideoPlayer", "onCompletion=" + Thread.currentThread().getName());
        }
    }

    /**
     * Sends onStop, then for non-live urls a final update with position equal to duration so
     * progress reaches the end.
     */
    public final void notifyCompletion() {
        if (listener != null) {
            listener.onStop();
        }
        if (mediaPlayer != null && !StringUtil.isLiveUrl(url)) {
            long duration = mediaPlayer.getDuration();
            if (listener != null) {
                listener.onTimeUpdate(duration, duration);
            }
        }
    }

    public final boolean onError(IMediaPlayer iMediaPlayer, int code, int subCode) {
        // Render flags are cleared so a retry reports its first frame again; the false return
        // leaves the error unhandled for the player.
        resetRenderState();
        if (debugEnabled) {
            LogUtil3.debugWithTag("IotVideoPlayer", "onError=" + code + " " + subCode);
        }
        mainHandler.post(() -> notifyError(code, subCode));
        return false;
    }

    public final void notifyError(int code, int subCode) {
        if (listener != null) {
            // Errors reach the listener through onProgress with both codes unchanged.
            listener.onProgress(code, subCode);
        }
    }

    public final boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        // Rendering start arms first-frame detection in onSurfaceTextureUpdated; every info event
        // is still forwarded below.
        if (IjkMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
            renderStarted = true;
            mainHandler.post(IotVideoPlayer.this::notifyRenderStart);
        } else if (IjkMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED == what) {
            if (debugEnabled) {
                LogUtil3.debugWithTag("IotVideoPlayer", "onInfo rotation_changed " + what + " " + extra);
            }
        }
        if (debugEnabled) {
            LogUtil3.debugWithTag("IotVideoPlayer", "onInfo=" + what + " " + extra);
        }
        mainHandler.post(() -> notifyInfo(what, extra));
        return false;
    }

    public final void notifyInfo(int what, int extra) {
        if (listener != null) {
            listener.onInfo(what, extra);
        }
    }

    public final void notifyRenderStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    public final void onSeekComplete(IMediaPlayer iMediaPlayer) {
        if (debugEnabled) {
            LogUtil3.debugWithTag("IotVideoPlayer", "onSeekComplete=" + Thread.currentThread().getName());
        }
        mainHandler.post(IotVideoPlayer.this::notifySeekComplete);
    }

    public final void notifySeekComplete() {
        if (listener != null) {
            listener.onSeekComplete();
        }
    }

    public final void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
        if (debugEnabled) {
            LogUtil3.debugWithTag("IotVideoPlayer", "onBufferingUpdate=" + percent);
        }
        mainHandler.post(() -> notifyBufferingUpdate(percent));
    }

    public final void notifyBufferingUpdate(int percent) {
        // Buffering percentages are suppressed for live urls.
        if (listener != null && !StringUtil.isLiveUrl(url)) {
            listener.onBufferingUpdate(percent);
        }
    }

    public final void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sar_num, int sar_den) {
        if (debugEnabled) {
            LogUtil3.debugWithTag("IotVideoPlayer", "onVideoSizeChanged width=" + width + " height=" + height + " sar_num=" + sar_num + " sar_den=" + sar_den);
        }
        mainHandler.post(() -> {
            notifyVideoSizeChanged(width, height, sar_num, sar_den);
        });
    }

    public final void notifyVideoSizeChanged(int width, int height, int sar_num, int sar_den) {
        if (listener != null) {
            // Only width and height reach the listener; the sample aspect ratio values are
            // dropped.
            listener.onVideoSizeChanged(width, height);
        }
    }

}
