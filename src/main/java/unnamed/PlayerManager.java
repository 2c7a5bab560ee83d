package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Owns the player of a playback screen: a MediaPlayerWrapper around the player type chosen with
 * setPlayerType ("exo" for playlists, otherwise IotVideoPlayer), created on first use. The player's
 * numbered events go to the EventListener (8106 prepared, 8107 completed, others as onError), and
 * the player is released with the screen it observes.
 */
public class PlayerManager implements DefaultLifecycleObserver {

    /** Numbered events of the player: prepared (8106), completed (8107), any other event. */
    public interface EventListener {
        void onPrepared(int what, String msg);

        void onError(int what, String msg);

        void onCompleted(int what, String msg);
    }

    public final Context context;
    public String playerType;
    public MediaPlayerWrapper videoPlayer;
    public EventListener listener;

    public PlayerManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Takes effect when the player is created, so call it before getVideoPlayer. */
    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public void setPlayerListener(EventListener listener) {
        this.listener = listener;
    }

    public VideoPlayer getVideoPlayer() {
        if (videoPlayer == null) {
            videoPlayer = new MediaPlayerWrapper(context, this::onPlayEvent);
            videoPlayer.initPlayer(playerType);
        }
        return videoPlayer;
    }

    /** Releases the player when owner is destroyed. */
    public void observe(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (videoPlayer != null) {
            videoPlayer.destroy();
            videoPlayer = null;
        }
    }

    public final void onPlayEvent(int what, String msg) {
        if (listener == null) {
            return;
        }
        if (what == 8106) {
            listener.onPrepared(what, msg);
        } else if (what == 8107) {
            listener.onCompleted(what, msg);
        } else {
            listener.onError(what, msg);
        }
    }
}
