package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the camera of the video locks as the P2P SDK reaches it (what the XP2P stand-in in
 * stubs/com/tencent/xnet talks to). start() runs a plain HTTP server on 127.0.0.1 and sets the
 * setting "easykey.video.server" to it. Every lock ("productId/deviceName") answers under
 * /productId/deviceName/:
 * <ul>
 * <li>"detect": {"online":1} (or 0 after setOnline(id, false));</li>
 * <li>"ipc.flv?action=live...": an endless FLV stream of 320x240 JPEG frames (FLV video codec 1)
 * at 10 frames a second, each showing the lock id, a frame counter and a moving bar, turned a
 * quarter turn anticlockwise as the lock's mounted camera gives them;
 * "action=playback&start_time&end_time": the same for (end - start) seconds, at most 20, then the
 * stream ends;</li>
 * <li>"command?action=inner_define&cmd=get_device_st&type=voice...":
 * [{"status":0,"appConnectNum":1,"maxConnectNum":4}] (status 1 after setTalkBusy(true)); other
 * commands 404;</li>
 * <li>"voice" (POST): talkback audio, counted per lock (getTalkBytes).</li>
 * <li>"index.m3u8?start_time&end_time": the cloud recording of a clip the camera recorded at
 * start_time (recordClip) as an HLS playlist of (end - start) seconds, at most 20, in 2-second
 * "segment.ts?n=" MPEG-TS segments of H.264 (H264Ts: 320x240, 10 frames a second, each an IDR
 * picture after its parameter sets, with the camera's picture); "thumb.jpg?start_time": that
 * clip's first picture; a time the camera recorded no clip at gets 404.</li>
 * </ul>
 * recordClip(id, startTime) is the camera recording CLIP_SECONDS of video for an event (an alarm or
 * a doorbell press) of its lock, as the cloud stand-in asks it to for a lock with cloud storage.
 */
public final class LockVideoStandIn {

    public static final String VIDEO_SERVER_SETTING = "easykey.video.server";
    public static final int WIDTH = 320;
    public static final int HEIGHT = 240;
    public static final int FPS = 10;
    public static final int SEGMENT_SECONDS = 2;
    /** The length of the clip the camera records for an event, in seconds. */
    public static final int CLIP_SECONDS = 6;

    private static HttpServer server;
    private static final Set<String> offline = ConcurrentHashMap.newKeySet();
    private static final Map<String, Long> talkBytes = new ConcurrentHashMap<>();
    /** The clips each lock's camera recorded: "productId/deviceName" -> their start times (ms). */
    private static final Map<String, Set<Long>> clips = new ConcurrentHashMap<>();
    private static volatile boolean talkBusy;

    private LockVideoStandIn() {
    }

    /** Starts once, sets "easykey.video.server" and returns the port. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            http.createContext("/", LockVideoStandIn::serve);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "LockVideoStandIn");
                thread.setDaemon(true);
                return thread;
            }));
            http.start();
            server = http;
        }
        System.setProperty(VIDEO_SERVER_SETTING, "127.0.0.1:" + server.getAddress().getPort());
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        clips.clear();
    }

    /** Takes a lock ("productId/deviceName") off line or back on line. */
    public static void setOnline(String id, boolean online) {
        if (online) {
            offline.remove(id);
        } else {
            offline.add(id);
        }
    }

    /** Whether a lock ("productId/deviceName") is on line. */
    public static boolean isOnline(String id) {
        return !offline.contains(id);
    }

    /** The camera of a lock records a clip from startTime (ms) on; returns its length in seconds. */
    public static int recordClip(String id, long startTime) {
        clips.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet()).add(startTime);
        return CLIP_SECONDS;
    }

    /** Makes the voice channel answer "occupied" (status 1). */
    public static void setTalkBusy(boolean busy) {
        talkBusy = busy;
    }

    /** Talkback bytes a lock has received so far. */
    public static long getTalkBytes(String id) {
        return talkBytes.getOrDefault(id, 0L);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().replaceFirst("^/+", "").split("/");
        if (parts.length < 3) {
            answer(exchange, 404, "{\"status\":-1}");
            return;
        }
        String id = parts[0] + "/" + parts[1];
        String endpoint = parts[2];
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        boolean online = !offline.contains(id);
        switch (endpoint) {
            case "detect":
                answer(exchange, 200, "{\"online\":" + (online ? 1 : 0) + "}");
                break;
            case "command":
                if ("get_device_st".equals(query.get("cmd"))) {
                    answer(exchange, 200, "[{\"status\":" + (talkBusy ? 1 : 0) + ",\"appConnectNum\":1,\"maxConnectNum\":4}]");
                } else {
                    answer(exchange, 404, "{\"status\":-1}");
                }
                break;
            case "voice":
                long received = readAll(exchange.getRequestBody());
                talkBytes.merge(id, received, Long::sum);
                answer(exchange, 200, "{\"status\":0}");
                break;
            case "ipc.flv":
                if (!online) {
                    answer(exchange, 404, "{\"status\":-1}");
                    return;
                }
                stream(exchange, id, query);
                break;
            case "index.m3u8":
                boolean recorded = online && clips.getOrDefault(id, Set.of()).contains(parseLong(query.get("start_time")));
                answer(exchange, recorded ? 200 : 404, recorded ? playlist(query) : "{\"status\":-1}", "application/vnd.apple.mpegurl");
                break;
            case "thumb.jpg":
                if (!clips.getOrDefault(id, Set.of()).contains(parseLong(query.get("start_time")))) {
                    answer(exchange, 404, "{\"status\":-1}");
                    return;
                }
                byte[] thumb = frame(id, 0);
                exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
                exchange.sendResponseHeaders(200, thumb.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(thumb);
                }
                break;
            case "segment.ts":
                int clip = clipSeconds(query);
                int n = (int) parseLong(query.get("n"));
                byte[] ts = segment(id, n, Math.min(SEGMENT_SECONDS, clip - n * SEGMENT_SECONDS));
                exchange.getResponseHeaders().set("Content-Type", "video/mp2t");
                exchange.sendResponseHeaders(200, ts.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(ts);
                }
                break;
            default:
                answer(exchange, 404, "{\"status\":-1}");
        }
    }

    private static void stream(HttpExchange exchange, String id, Map<String, String> query) throws IOException {
        int frames = Integer.MAX_VALUE;
        if ("playback".equals(query.get("action"))) {
            frames = clipSeconds(query) * FPS;
        }
        exchange.getResponseHeaders().set("Content-Type", "video/x-flv");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            DataOutputStream flv = new DataOutputStream(out);
            // FLV header: version 1, video only, header size 9; then PreviousTagSize0.
            flv.write(new byte[]{'F', 'L', 'V', 1, 1, 0, 0, 0, 9});
            flv.writeInt(0);
            long begin = System.currentTimeMillis();
            for (int i = 0; i < frames; i++) {
                byte[] jpeg = frame(id, i);
                int timestamp = i * 1000 / FPS;
                int dataSize = jpeg.length + 1;
                flv.writeByte(9);
                writeInt24(flv, dataSize);
                writeInt24(flv, timestamp & 0xFFFFFF);
                flv.writeByte((timestamp >> 24) & 0xFF);
                writeInt24(flv, 0);
                // frame type 1 (key frame), codec 1 (JPEG)
                flv.writeByte(0x11);
                flv.write(jpeg);
                flv.writeInt(11 + dataSize);
                flv.flush();
                long due = begin + (long) (i + 1) * 1000 / FPS;
                long wait = due - System.currentTimeMillis();
                if (wait > 0) {
                    Thread.sleep(wait);
                }
            }
        } catch (IOException | InterruptedException e) {
            // the player went away
        }
    }

    /** Seconds of a recording between start_time and end_time: at least 1, at most 20. */
    private static int clipSeconds(Map<String, String> query) {
        return (int) Math.max(1, Math.min(20, parseLong(query.get("end_time")) - parseLong(query.get("start_time"))));
    }

    /** The VOD media playlist of a recording: its segments, each with the query it came with. */
    private static String playlist(Map<String, String> query) {
        int clip = clipSeconds(query);
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-TARGETDURATION:"
                + SEGMENT_SECONDS + "\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int n = 0; n * SEGMENT_SECONDS < clip; n++) {
            m3u8.append("#EXTINF:").append(Math.min(SEGMENT_SECONDS, clip - n * SEGMENT_SECONDS)).append(".0,\nsegment.ts?n=").append(n)
                    .append("&start_time=").append(query.get("start_time")).append("&end_time=").append(query.get("end_time")).append('\n');
        }
        return m3u8.append("#EXT-X-ENDLIST\n").toString();
    }

    /** Segment n of a recording of lock id, seconds long, as MPEG-TS of H.264 (H264Ts) with its pictures, PTS from the recording's start. */
    private static byte[] segment(String id, int n, int seconds) throws IOException {
        ByteArrayOutputStream ts = new ByteArrayOutputStream();
        H264Ts writer = new H264Ts(ts);
        for (int i = 0; i < seconds * FPS; i++) {
            int frame = n * SEGMENT_SECONDS * FPS + i;
            writer.frame(frame, 90_000L + frame * 90_000L / FPS, WIDTH, HEIGHT, frame(id, frame));
        }
        return ts.toByteArray();
    }

    /**
     * One 320x240 JPEG frame: a dark picture with the lock id, the frame number and a moving bar,
     * upright in a 240x320 view, which the camera, mounted a quarter turn as in a lock, gives
     * turned a quarter turn anticlockwise (the app turns it back clockwise).
     */
    private static byte[] frame(String id, int index) throws IOException {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.rotate(-Math.PI / 2);
        g.translate(-HEIGHT, 0);
        g.setColor(new Color(0x20, 0x30, 0x40));
        g.fillRect(0, 0, HEIGHT, WIDTH);
        g.setColor(new Color(0x00, 0x66, 0xA1));
        g.fillRect((index * 8) % HEIGHT, WIDTH - 40, 40, 20);
        g.setColor(Color.WHITE);
        g.drawString("stand-in camera", 10, 20);
        g.drawString(id, 10, 40);
        g.drawString("frame " + index, 10, 60);
        g.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        return jpeg.toByteArray();
    }

    private static void writeInt24(DataOutputStream out, int value) throws IOException {
        out.writeByte((value >> 16) & 0xFF);
        out.writeByte((value >> 8) & 0xFF);
        out.writeByte(value & 0xFF);
    }

    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        return map;
    }

    private static long readAll(InputStream in) throws IOException {
        long total = 0;
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            total += n;
        }
        return total;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        answer(exchange, status, body, "application/json; charset=utf-8");
    }

    private static void answer(HttpExchange exchange, int status, String body, String type) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
