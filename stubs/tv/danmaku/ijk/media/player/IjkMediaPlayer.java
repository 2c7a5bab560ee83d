/*
 * Plays a source on a worker thread that prepareAsync starts, and routes each public call either
 * to that thread or to the android.media.MediaPlayer fallback. A source must be set (INITIALIZED)
 * or the player STOPPED before prepareAsync, or it throws IllegalStateException. play checks
 * worker == self at each step, so stopWorker, by clearing worker, closing the input and
 * interrupting, makes an old thread quit without changing state or calling listeners. The shared
 * lock carries the start/pause hand-off to waitWhilePaused and guards the recording fields that
 * record writes on the worker and startRecord/stopRecord write on the caller's thread.
 */
package tv.danmaku.ijk.media.player;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;
import android.view.Surface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.H264Ts;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/**
 * Stand-in for ijkplayer's IjkMediaPlayer (native, no registry serves it): the members the app's
 * IotVideoPlayer calls, really playing what the lock's camera serves.
 * <p>
 * The cameras (and standin.LockVideoStandIn) serve FLV whose video tags carry JPEG pictures (FLV
 * video codec 1). This player reads such a stream from an http(s) URL, a file path or file: URL, a
 * file descriptor or an IMediaDataSource on its own thread, decodes each picture with
 * BitmapFactory and draws it on the Surface it was given (setSurface), paced by the tag times for
 * local sources. It reports prepared, video size, MEDIA_INFO_VIDEO_RENDERING_START on the first
 * picture, completion at the end of a finite stream and errors (-10000 for network failures).
 * startRecord writes the pictures shown from then on into a new file until stopRecord, as
 * MPEG-TS of H.264 (standin.H264Ts, the picture kept with each frame), which ExoPlayer plays and
 * which this player plays back from its pictures; stopRecord hands the file and the time it spans
 * to recordListener (where the host makes the duration readable). Audio tags are skipped. Other
 * sources that are not FLV (e.g. MP4 files) are handed to android.media.MediaPlayer.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private static final String TAG = "IjkMediaPlayer";
    private static final int ERROR_IO = -10000;

    private enum State { IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, STOPPED, COMPLETED, ERROR, END }

    private final Object lock = new Object();
    private final Map<String, Object> options = new HashMap<>();
    private volatile State state = State.IDLE;
    private volatile boolean startRequested;
    private volatile Surface surface;
    private volatile boolean surfaceBroken;
    private boolean logEnabled;
    private float volume = 1f;

    private String url;
    private byte[] bytes;
    private IMediaDataSource mediaDataSource;

    private Thread worker;
    private volatile InputStream input;
    private volatile long durationMs;
    private volatile long positionMs;
    private volatile long seekTarget = -1;
    private volatile int videoWidth;
    private volatile int videoHeight;
    private OutputStream recordOut;
    private H264Ts recordTs;
    private int recordFrames;
    private String recordPath;
    private long recordFirst = -1;
    private long recordLast;
    private android.media.MediaPlayer fallback;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;

    /** Told of each finished recording: its path and the milliseconds it spans (host side, may be null). */
    public static volatile java.util.function.BiConsumer<String, Long> recordListener;

    public IjkMediaPlayer() {
        options.put("start-on-prepared", 1L);
    }

    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * The category is ignored, so every option shares one map keyed by name and the same name set
     * under two categories overwrites itself; real ijkplayer keeps format, codec, sws and player
     * options apart by category.
     */
    public void setOption(int category, String name, long value) {
        options.put(name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(name, value);
    }

    /** Playback speed factor of the native player; kept, pictures are shown as they come. */
    public void setFrameSpeed(float speed) {
        options.put("frame-speed", speed);
    }

    /** Packet queue limit of the native player; kept, this player queues nothing. */
    public void setMaxPacketNum(int num) {
        options.put("max-packet-num", (long) num);
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        surfaceBroken = false;
        if (fallback != null) {
            fallback.setSurface(surface);
        }
    }

    public void setDataSource(String path) throws IOException {
        if (path == null || path.isEmpty()) {
            throw new IOException("empty data source");
        }
        clearSource();
        url = path;
        state = State.INITIALIZED;
    }

    /** The descriptor is read at once, so the caller may close it right after this returns. */
    public void setDataSource(FileDescriptor fd) throws IOException {
        clearSource();
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        FileInputStream in = new FileInputStream(fd);
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            copy.write(buffer, 0, n);
        }
        bytes = copy.toByteArray();
        state = State.INITIALIZED;
    }

    public void setDataSource(IMediaDataSource dataSource) {
        clearSource();
        mediaDataSource = dataSource;
        state = State.INITIALIZED;
    }

    private void clearSource() {
        url = null;
        bytes = null;
        mediaDataSource = null;
    }

    public void prepareAsync() {
        if (state != State.INITIALIZED && state != State.STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        stopWorker();
        startRequested = false;
        state = State.PREPARING;
        positionMs = 0;
        seekTarget = -1;
        Thread thread = new Thread(this::play, "IjkMediaPlayer");
        thread.setDaemon(true);
        worker = thread;
        thread.start();
    }

    public void start() {
        if (fallback != null) {
            fallback.start();
            state = State.STARTED;
            return;
        }
        synchronized (lock) {
            startRequested = true;
            if (state == State.PREPARED || state == State.PAUSED) {
                state = State.STARTED;
            }
            lock.notifyAll();
        }
    }

    public void pause() {
        if (fallback != null) {
            fallback.pause();
        }
        synchronized (lock) {
            startRequested = false;
            if (state == State.STARTED) {
                state = State.PAUSED;
            }
        }
    }

    public void stop() {
        if (fallback != null) {
            fallback.stop();
        }
        stopWorker();
        state = State.STOPPED;
    }

    public void reset() {
        stop();
        releaseFallback();
        closeRecord();
        clearSource();
        videoWidth = 0;
        videoHeight = 0;
        durationMs = 0;
        state = State.IDLE;
    }

    public void release() {
        reset();
        surface = null;
        state = State.END;
    }

    public boolean isPlaying() {
        if (fallback != null) {
            return fallback.isPlaying();
        }
        return state == State.STARTED;
    }

    @Override
    public long getDuration() {
        if (fallback != null) {
            return fallback.getDuration();
        }
        return durationMs;
    }

    public long getCurrentPosition() {
        if (fallback != null) {
            return fallback.getCurrentPosition();
        }
        return positionMs;
    }

    /**
     * Seeking here works only on in-memory bytes or a non-http path, and only if that source was
     * FLV or a recording. For http(s) URLs and IMediaDataSource sources the call does nothing and
     * no seek-complete event follows, whereas real ijkplayer's FFmpeg core also seeks network
     * streams that allow it.
     */
    public void seekTo(long position) {
        if (fallback != null) {
            fallback.seekTo((int) position);
            return;
        }
        if (bytes != null || url != null && !url.startsWith("http")) {
            seekTarget = Math.max(0, position);
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }

    public void setVolume(float left, float right) {
        volume = Math.max(left, right);
        if (fallback != null) {
            fallback.setVolume(left, right);
        }
    }

    @Override
    public int getVideoWidth() {
        return fallback != null ? fallback.getVideoWidth() : videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return fallback != null ? fallback.getVideoHeight() : videoHeight;
    }

    /** Starts recording the stream into an MPEG-TS file at path; 0 on success, -1 when not playing or on failure. */
    public int startRecord(String path) {
        synchronized (lock) {
            if (recordOut != null || fallback != null || (state != State.STARTED && state != State.PAUSED && state != State.PREPARED)) {
                return -1;
            }
            try {
                File file = new File(path);
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                OutputStream out = new FileOutputStream(file);
                recordTs = new H264Ts(out);
                recordFrames = 0;
                recordOut = out;
                recordPath = path;
                recordFirst = -1;
                return 0;
            } catch (IOException e) {
                return -1;
            }
        }
    }

    /** Ends the recording; 0 when one was running, -1 otherwise. */
    public int stopRecord() {
        synchronized (lock) {
            if (recordOut == null) {
                return -1;
            }
            closeRecord();
            if (recordListener != null) {
                recordListener.accept(recordPath, recordFirst < 0 ? 0 : recordLast - recordFirst);
            }
            return 0;
        }
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    /**
     * This stub never calls the buffering listener and never sends MEDIA_INFO_BUFFERING_START or
     * _END, whereas real ijkplayer reports buffering progress and these info events.
     */
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    // ---- the playing thread

    private void play() {
        Thread self = Thread.currentThread();
        try {
            InputStream in = open();
            input = in;
            byte[] header = new byte[9];
            int read = readFully(in, header);
            if (read > 0 && header[0] == 0x47 && bytes != null) {
                // a recording (MPEG-TS): its pictures are played as FLV tags
                bytes = flv(H264Ts.pictures(bytes));
                in = new ByteArrayInputStream(bytes);
                read = readFully(in, header);
            }
            if (read < 3 || header[0] != 'F' || header[1] != 'L' || header[2] != 'V') {
                in.close();
                if (worker == self) {
                    playWithMediaPlayer();
                }
                return;
            }
            DataInputStream flv = new DataInputStream(in);
            int headerSize = ((header[5] & 0xFF) << 24) | ((header[6] & 0xFF) << 16) | ((header[7] & 0xFF) << 8) | (header[8] & 0xFF);
            flv.skipBytes(Math.max(0, headerSize - 9) + 4);
            boolean local = bytes != null || mediaDataSource == null && url != null && !url.startsWith("http");
            if (bytes != null) {
                durationMs = scanDuration(bytes);
            }
            synchronized (lock) {
                if (worker != self) {
                    return;
                }
                state = isStartOnPrepared() ? State.STARTED : State.PREPARED;
            }
            // Listeners in this player run on the worker thread (or on the fallback's callback
            // thread), whereas real ijkplayer posts its events through a Handler to the looper of
            // the thread that created it, or to the main looper. A listener that touches views
            // therefore needs its own hand-off to the main thread.
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
            long clockStart = -1;
            long firstTimestamp = -1;
            boolean shown = false;
            while (worker == self) {
                if (!waitWhilePaused(self)) {
                    return;
                }
                if (seekTarget >= 0 && bytes != null) {
                    long target = seekTarget;
                    seekTarget = -1;
                    flv = new DataInputStream(new ByteArrayInputStream(bytes));
                    flv.skipBytes(headerSize + 4);
                    skipTo(flv, target);
                    positionMs = target;
                    clockStart = -1;
                    if (onSeekCompleteListener != null) {
                        onSeekCompleteListener.onSeekComplete(this);
                    }
                }
                int type;
                try {
                    type = flv.readUnsignedByte();
                } catch (EOFException end) {
                    break;
                }
                int dataSize = readInt24(flv);
                int timestamp = readInt24(flv) | (flv.readUnsignedByte() << 24);
                readInt24(flv);
                byte[] data = new byte[dataSize];
                flv.readFully(data);
                flv.readInt();
                if (type != 9 || dataSize < 2 || (data[0] & 0x0F) != 1) {
                    continue;
                }
                if (local) {
                    if (clockStart < 0) {
                        clockStart = System.currentTimeMillis();
                        firstTimestamp = timestamp;
                    }
                    long wait = clockStart + (timestamp - firstTimestamp) - System.currentTimeMillis();
                    if (wait > 0) {
                        Thread.sleep(wait);
                    }
                }
                positionMs = timestamp;
                Bitmap picture = BitmapFactory.decodeByteArray(data, 1, dataSize - 1);
                if (picture == null) {
                    continue;
                }
                if (picture.getWidth() != videoWidth || picture.getHeight() != videoHeight) {
                    videoWidth = picture.getWidth();
                    videoHeight = picture.getHeight();
                    if (onVideoSizeChangedListener != null) {
                        onVideoSizeChangedListener.onVideoSizeChanged(this, videoWidth, videoHeight, 1, 1);
                    }
                }
                record(timestamp, data);
                draw(picture);
                if (!shown) {
                    shown = true;
                    if (onInfoListener != null) {
                        onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    }
                }
            }
            if (worker == self) {
                state = State.COMPLETED;
                closeRecord();
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(this);
                }
            }
        } catch (InterruptedException e) {
            // stopped
        } catch (IOException e) {
            if (worker == self) {
                if (logEnabled) {
                    Log.w(TAG, "play error: " + e);
                }
                state = State.ERROR;
                closeRecord();
                if (onErrorListener != null) {
                    onErrorListener.onError(this, ERROR_IO, 0);
                }
            }
        }
    }

    private boolean isStartOnPrepared() {
        Object value = options.get("start-on-prepared");
        return startRequested || value instanceof Long && (Long) value != 0L;
    }

    private boolean waitWhilePaused(Thread self) throws InterruptedException {
        synchronized (lock) {
            while (worker == self && (state == State.PREPARED || state == State.PAUSED) && seekTarget < 0) {
                lock.wait(200);
            }
        }
        return worker == self;
    }

    private InputStream open() throws IOException {
        if (bytes != null) {
            return new ByteArrayInputStream(bytes);
        }
        if (mediaDataSource != null) {
            final IMediaDataSource source = mediaDataSource;
            return new InputStream() {
                long position;

                @Override
                public int read() throws IOException {
                    byte[] one = new byte[1];
                    int n = read(one, 0, 1);
                    return n <= 0 ? -1 : one[0] & 0xFF;
                }

                @Override
                public int read(byte[] b, int off, int len) throws IOException {
                    int n = source.readAt(position, b, off, len);
                    if (n > 0) {
                        position += n;
                    }
                    return n;
                }
            };
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(15000);
            return connection.getInputStream();
        }
        String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
        byte[] content = readAll(new FileInputStream(path));
        bytes = content;
        return new ByteArrayInputStream(content);
    }

    private void playWithMediaPlayer() throws IOException {
        android.media.MediaPlayer player = new android.media.MediaPlayer();
        if (url != null) {
            player.setDataSource(url);
        } else if (bytes != null) {
            File temp = File.createTempFile("ijk", ".media");
            temp.deleteOnExit();
            try (OutputStream out = new FileOutputStream(temp)) {
                out.write(bytes);
            }
            player.setDataSource(temp.getPath());
        } else {
            throw new IOException("unsupported data source");
        }
        player.setSurface(surface);
        player.setVolume(volume, volume);
        player.setOnPreparedListener(mp -> {
            state = isStartOnPrepared() ? State.STARTED : State.PREPARED;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
            if (state == State.STARTED) {
                mp.start();
            }
        });
        player.setOnCompletionListener(mp -> {
            state = State.COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(this);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            state = State.ERROR;
            return onErrorListener != null && onErrorListener.onError(this, what, extra);
        });
        player.setOnInfoListener((mp, what, extra) -> onInfoListener != null && onInfoListener.onInfo(this, what, extra));
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (onVideoSizeChangedListener != null) {
                onVideoSizeChangedListener.onVideoSizeChanged(this, width, height, 1, 1);
            }
        });
        fallback = player;
        player.prepareAsync();
    }

    private void draw(Bitmap picture) {
        Surface target = surface;
        if (target == null || surfaceBroken || !target.isValid()) {
            return;
        }
        try {
            Canvas canvas = target.lockCanvas(null);
            canvas.drawBitmap(picture, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
            target.unlockCanvasAndPost(canvas);
        } catch (RuntimeException e) {
            // the surface cannot be drawn on from here (e.g. it is a GL one); keep decoding
            surfaceBroken = true;
        }
    }

    /** Writes the picture (an FLV video tag's data) shown at timestamp into the recording, if one runs. */
    private void record(int timestamp, byte[] data) throws IOException {
        synchronized (lock) {
            if (recordOut == null) {
                return;
            }
            if (recordFirst < 0) {
                recordFirst = timestamp;
            }
            recordLast = timestamp;
            recordTs.frame(recordFrames++, 90L * timestamp, videoWidth, videoHeight, java.util.Arrays.copyOfRange(data, 1, data.length));
        }
    }

    /** An FLV stream of JPEG video tags from pictures ({ms, jpeg}, ...). */
    private static byte[] flv(List<Object[]> pictures) {
        ByteArrayOutputStream flv = new ByteArrayOutputStream();
        flv.writeBytes(new byte[]{'F', 'L', 'V', 1, 1, 0, 0, 0, 9, 0, 0, 0, 0});
        for (Object[] picture : pictures) {
            long timestamp = (Long) picture[0];
            byte[] jpeg = (byte[]) picture[1];
            int size = jpeg.length + 1;
            flv.writeBytes(new byte[]{9, (byte) (size >> 16), (byte) (size >> 8), (byte) size,
                    (byte) (timestamp >> 16), (byte) (timestamp >> 8), (byte) timestamp, (byte) (timestamp >> 24), 0, 0, 0, 0x11});
            flv.writeBytes(jpeg);
            int tagSize = 11 + size;
            flv.writeBytes(new byte[]{(byte) (tagSize >> 24), (byte) (tagSize >> 16), (byte) (tagSize >> 8), (byte) tagSize});
        }
        return flv.toByteArray();
    }

    private void closeRecord() {
        synchronized (lock) {
            if (recordOut != null) {
                try {
                    recordOut.close();
                } catch (IOException e) {
                    // nothing more to write
                }
                recordOut = null;
            }
        }
    }

    private void stopWorker() {
        Thread thread = worker;
        worker = null;
        InputStream in = input;
        input = null;
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                // closed already
            }
        }
        if (thread != null) {
            thread.interrupt();
        }
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    private void releaseFallback() {
        if (fallback != null) {
            fallback.release();
            fallback = null;
        }
    }

    private static void skipTo(DataInputStream flv, long target) throws IOException {
        flv.mark(Integer.MAX_VALUE);
        while (true) {
            flv.mark(Integer.MAX_VALUE);
            int type = flv.read();
            if (type < 0) {
                return;
            }
            int dataSize = readInt24(flv);
            int timestamp = readInt24(flv) | (flv.readUnsignedByte() << 24);
            if (type == 9 && timestamp >= target) {
                flv.reset();
                return;
            }
            flv.skipBytes(3 + dataSize + 4);
        }
    }

    private static long scanDuration(byte[] content) {
        long last = 0;
        int pos = 13;
        while (pos + 11 <= content.length) {
            int dataSize = ((content[pos + 1] & 0xFF) << 16) | ((content[pos + 2] & 0xFF) << 8) | (content[pos + 3] & 0xFF);
            int timestamp = ((content[pos + 4] & 0xFF) << 16) | ((content[pos + 5] & 0xFF) << 8) | (content[pos + 6] & 0xFF)
                    | ((content[pos + 7] & 0xFF) << 24);
            last = Math.max(last, timestamp);
            pos += 11 + dataSize + 4;
        }
        return last;
    }

    private static int readInt24(DataInputStream in) throws IOException {
        return (in.readUnsignedByte() << 16) | (in.readUnsignedByte() << 8) | in.readUnsignedByte();
    }

    private static int readFully(InputStream in, byte[] buffer) throws IOException {
        int total = 0;
        while (total < buffer.length) {
            int n = in.read(buffer, total, buffer.length - total);
            if (n < 0) {
                break;
            }
            total += n;
        }
        return total;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream copy = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) > 0) {
                copy.write(buffer, 0, n);
            }
            return copy.toByteArray();
        }
    }
}
