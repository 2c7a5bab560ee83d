package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * One video session with a lock: the P2P connection (VideoP2PController, which also runs the
 * talkback) and the player (MediaPlayerWrapper around IotVideoPlayer), joined by one
 * EventRegistry so the connection hears the player's events. The connection plays the lock's
 * HTTP-FLV address directly (mode 0).
 */
public class P2pClient {
    public final EventRegistry events = new EventRegistry();
    public final MediaPlayerWrapper player;
    public final VideoP2PController connection;
    public VideoStreamState state;

    public P2pClient(Context context) {
        player = new MediaPlayerWrapper(context, events);
        player.initPlayer(null);
        connection = new VideoP2PController(context, player, events, 0);
    }

    public VideoPlayer getPlayer() {
        return player;
    }

    /** The connection, which also starts (reconnect) and stops (connect) talkback. */
    public BleConnection getTalkClient() {
        return connection;
    }

    public void setListener(BleConnectListener listener) {
        connection.setConnectListener(listener);
        player.setConnectListener(listener);
    }

    public void setOptions(PlayerOptions options) {
        player.setListener(options);
    }

    /** Rotation of the picture in degrees. */
    public void setRotation(int rotation) {
        player.setPlaySpeed(rotation);
    }

    /** Connects with the P2P info of state and plays once the link is ready. */
    public void connect(VideoStreamState state) {
        this.state = state;
        connection.send(state);
    }

    /** Connects again with the last state. */
    public void reconnect() {
        if (state != null) {
            connection.send(state);
        }
    }

    public boolean isConnected() {
        return connection.isConnected();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /** Drops the link; the player and listeners stay. */
    public void release() {
        connection.release();
    }

    /** Drops the link and stops the picture. */
    public void disconnect() {
        connection.release();
        player.stop();
    }

    /** Ends the session for good when owner is destroyed. */
    public void attachLifecycle(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner source) {
                destroy();
            }
        });
    }

    /** Ends the session for good. */
    public void destroy() {
        connection.destroy();
        player.destroy();
    }
}
