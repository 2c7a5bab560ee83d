package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Player option presets, grouped by ijkplayer option category (1 format, 2 codec, 3 sws,
 * 4 player). Values are Long or String, as IotVideoPlayer.applyOptions expects.
 */
public class PlayerOptions {
    public static final int CATEGORY_FORMAT = 1;
    public static final int CATEGORY_CODEC = 2;
    public static final int CATEGORY_PLAYER = 4;

    public final String name;
    public final Map<Integer, HashMap<String, Object>> categories = new HashMap<>();

    public PlayerOptions(String name) {
        this.name = name;
    }

    /**
     * Preset for a live or replayed network stream: small probe, no packet buffering, frames
     * dropped when late; mediaCodec selects hardware decoding.
     */
    public static PlayerOptions create(boolean mediaCodec) {
        PlayerOptions options = new PlayerOptions("network");
        options.put(CATEGORY_FORMAT, "analyzemaxduration", 100L);
        options.put(CATEGORY_FORMAT, "probesize", 10240L);
        options.put(CATEGORY_FORMAT, "flush_packets", 1L);
        options.put(CATEGORY_PLAYER, "packet-buffering", 0L);
        options.put(CATEGORY_PLAYER, "framedrop", 1L);
        options.put(CATEGORY_PLAYER, "start-on-prepared", 1L);
        options.put(CATEGORY_PLAYER, "mediacodec", mediaCodec ? 1L : 0L);
        options.put(CATEGORY_CODEC, "skip_loop_filter", 48L);
        return options;
    }

    /** Preset for a local file: accurate seeking; loop plays it over and over. */
    public static PlayerOptions create(boolean mediaCodec, boolean loop) {
        PlayerOptions options = new PlayerOptions("local");
        options.put(CATEGORY_PLAYER, "start-on-prepared", 1L);
        options.put(CATEGORY_PLAYER, "enable-accurate-seek", 1L);
        options.put(CATEGORY_PLAYER, "mediacodec", mediaCodec ? 1L : 0L);
        options.put(CATEGORY_PLAYER, "loop", loop ? 0L : 1L);
        return options;
    }

    public void put(int category, String key, Object value) {
        HashMap<String, Object> config = categories.get(category);
        if (config == null) {
            config = new HashMap<>();
            categories.put(category, config);
        }
        config.put(key, value);
    }

    /** Removes the option from every category. */
    public void removeOption(String key) {
        for (HashMap<String, Object> config : categories.values()) {
            config.remove(key);
        }
    }

    public void setStartOnPrepared(long value) {
        put(CATEGORY_PLAYER, "start-on-prepared", value);
    }

    /** The sound comes from a separate audio stream: this player gets none ("an"). */
    public void useSeparateAudio() {
        put(CATEGORY_PLAYER, "an", 1L);
    }
}
