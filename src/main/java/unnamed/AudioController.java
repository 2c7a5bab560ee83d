package unnamed;

import android.content.Context;
import android.media.AudioManager;

/**
 * Pauses other apps' sound while a video screen is open (stop: takes the audio focus) and lets
 * them play again afterwards (start: gives the focus back).
 */
public class AudioController {
    private static AudioController instance;
    public final AudioManager audioManager;
    public final AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> {
    };

    private AudioController(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized AudioController getInstance(Context context) {
        if (instance == null) {
            instance = new AudioController(context);
        }
        return instance;
    }

    public void stop() {
        if (audioManager != null) {
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    public void start() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
    }
}
