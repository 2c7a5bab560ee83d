/*
 * Holds playback state for a recorded-video screen and drives a player manager built on the
 * application context. togglePlay acts by URL kind: an HTTP address is loaded on the first call
 * and then paused or resumed on later calls. A non-HTTP source with a duration above 1 instead
 * resets the screen to its idle state. Observable fields carry play-button visibility, playing
 * state, control visibility and time text, and registerPlayerCallback maps two player error codes
 * onto them.
 */
package com.philips.easykey.lock.mvvm;

import com.selsavex.lock.base.mvvm.BaseMvvmApplication;
import com.selsavex.lock.base.mvvm.BaseViewModel;

import java.util.Locale;

import androidx.lifecycle.MutableLiveData;
import unnamed.PlayerOptions;
import unnamed.PlayerManager;

public class PhilipsCloudVideoPlayBackViewModel extends BaseViewModel {

    public volatile boolean hasStarted;

    public MutableLiveData<Boolean> showPlayButton;

    public MutableLiveData<Boolean>playingState;
    public MutableLiveData<Boolean> controlsVisible;

    public MutableLiveData<String>currentTimeText,durationText;

    public final PlayerManager playerManager;
    {
        showPlayButton=new MutableLiveData<>(true);
        playingState=new MutableLiveData<>();
        controlsVisible=new MutableLiveData<>(false);
        currentTimeText= new MutableLiveData<>("00:00");
        durationText= new MutableLiveData<>("00:00");

        playerManager = new PlayerManager(BaseMvvmApplication.getInstance());
    }

    public PlayerManager getPlayerManager() {
        return playerManager;
    }

    /** Start and end of the replayed clip. */
    public long clipStart;
    public long clipEnd;

    public void setClipRange(long start, long end) {
        clipStart = start;
        clipEnd = end;
    }

    public long duration;
    public long position;
    public String videoUrl;

    public boolean isPlayable() {
        // Requires a duration above 1 and a URL that is not HTTP; togglePlay handles HTTP URLs in
        // its other branch.
        return duration > 1 && !isHttpUrl();
    }

    public boolean isHttpUrl() {
        return videoUrl != null && (videoUrl.startsWith("http") || videoUrl.startsWith("https"));
    }

    public String formatTime(long duration) {
        // Hours are dropped. Example: 3725000 ms is 1 h 2 min 5 s; the remainder modulo 3600000 is
        // 125000, which gives 2 minutes and 5 seconds, so the text is 02:05.
        return String.format(Locale.US, "%02d:%02d", (duration % 3600000) / 60000, ((duration % 3600000) / 1000) % 60);
    }

    public void setTimeValues(long duration, long position) {
        this.duration = duration;
        this.position = position;
    }

    public void registerPlayerCallback() {
        playerManager.setPlayerListener(new PlayerManager.EventListener() {
            @Override
            public void onPrepared(int msgType, String data) {

            }

            @Override
            public void onError(int errorType, String msg) {
                // Error 8102 hides the play button and 8103 marks playback as stopped; every other
                // code is ignored.
                switch (errorType) {
                    case 8102:
                        showPlayButton.setValue(false);
                        break;
                    case 8103:
                        playingState.setValue(false);
                        break;
                }

            }

            @Override
            public void onCompleted(int msgType, String data) {

            }
        });

    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl=videoUrl;
    }


    public void togglePlay() {

        if(isHttpUrl()) {
            getPlayerManager().getVideoPlayer().setLooping(false);
            PlayerOptions options = PlayerOptions.create(true, false);
            getPlayerManager().getVideoPlayer().setListener(options);
            controlsVisible.setValue(true);
            // hasStarted separates the first call, which sets the path, from later calls, which
            // pause when playing and otherwise set playingState to true and call prepare2.
            if (!hasStarted) {
                hasStarted = true;
                getPlayerManager().getVideoPlayer().setPath(videoUrl);
            } else if (getPlayerManager().getVideoPlayer().isPlaying()) {
                playingState.setValue(false);
                getPlayerManager().getVideoPlayer().pause();
            } else {
                playingState.setValue(true);
                getPlayerManager().getVideoPlayer().prepare2();
            }

        } else if(isPlayable()){
            // With hasStarted cleared, the next toggle on an HTTP URL loads it again through
            // setPath.
            hasStarted=false;
            showPlayButton.setValue(true);
            controlsVisible.setValue(false);
            playingState.setValue(null);
        }

    }
}
