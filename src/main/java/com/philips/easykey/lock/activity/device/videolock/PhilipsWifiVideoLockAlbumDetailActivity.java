/*
 * Plays a local video through MediaPlayerWrapper on a TextureView. When the path is missing or the
 * file is gone, it instead forwards a record's time window to the lock replay screen and closes.
 * onCreate builds the player and sets its path, but playback starts only when the play button
 * calls prepare2; the player's start and stop callbacks keep the button's selected state in step.
 * Deleting stops the player, removes the file and returns RESULT_OK with the path. onDestroy
 * releases the player.
 */
package com.philips.easykey.lock.activity.device.videolock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;
import com.philips.easykey.lock.publiclibrary.bean.WifiVideoLockAlarmRecord;

import java.io.File;

import unnamed.MediaPlayerListener;
import unnamed.MediaPlayerWrapper;
import unnamed.PlayEventCallback;
import unnamed.PlayerOptions;

/**
 * Plays one video of a video lock kept on the phone ("video_pic_path", titled "NAME"). With
 * "isShowDelete" 1 it can be deleted; the album then reads its files again. A video not yet on
 * the phone (a record's, extra "record") is replayed from the lock by the replay screen, which
 * keeps it under the same path.
 */
public class PhilipsWifiVideoLockAlbumDetailActivity extends BaseAddToApplicationActivity {

    public String path;
    /**
     * Stays null when onCreate forwards to the replay screen, which is why deleteVideo and
     * onDestroy check it before use.
     */
    public MediaPlayerWrapper player;
    public ImageView playButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra("video_pic_path");
        // Checked before setContentView, so the forwarding case never inflates the layout and
        // never builds a player.
        if (path == null || !new File(path).exists()) {
            replayFromLock();
            return;
        }
        setContentView(R.layout.philips_activity_wifi_video_lock_album_detail);
        ((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("NAME"));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        View delete = findViewById(R.id.iv_myalbum_delete);
        delete.setVisibility(getIntent().getIntExtra("isShowDelete", 0) == 1 ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> deleteVideo());
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(v -> togglePlay());

        // Player events are ignored; only the listener set below drives the play button.
        PlayEventCallback events = (what, msg) -> {
        };
        player = new MediaPlayerWrapper(this, events);
        player.initPlayer("exo");
        player.setVideoView((TextureView) findViewById(R.id.video_view));
        player.setPlaySpeed(90); // turned 90 degrees, as the replay screen turns its player
        player.setListener(PlayerOptions.create(false, false));
        player.setPlayerListener(new MediaPlayerListener() {
            @Override
            public void onStart() {
                // Posted to the UI thread because it changes a view.
                runOnUiThread(() -> playButton.setSelected(true));
            }

            @Override
            public void onStop() {
                runOnUiThread(() -> playButton.setSelected(false));
            }
        });
        player.setMuted(false);
        player.setPath(android.net.Uri.fromFile(new File(path)).toString());
    }

    public final void togglePlay() {
        if (player.isPlaying()) {
            player.pause();
            playButton.setSelected(false);
        } else {
            // prepare2 is used both to start and to resume; the button is marked selected at once,
            // before the player reports onStart.
            player.prepare2();
            playButton.setSelected(true);
        }
    }

    public final void replayFromLock() {
        WifiVideoLockAlarmRecord record = (WifiVideoLockAlarmRecord) getIntent().getSerializableExtra("record");
        if (record != null) {
            Intent intent = new Intent(this, PhilipsIOTLockAlbumDetailActivity.class);
            intent.putExtra("wifiSn", getIntent().getStringExtra("wifiSn"));
            intent.putExtra("video_start_time", record.getStartTime());
            // The end is the start plus the record's length times 1000; for example, a start of
            // 1,000,000 and a getVedioTime of 15 give an end of 1,015,000.
            intent.putExtra("video_end_time", record.getStartTime() + record.getVedioTime() * 1000L);
            intent.putExtra("record_event_id", record.get_id());
            intent.putExtra("NAME", getIntent().getStringExtra("NAME"));
            startActivity(intent);
        }
        // Finishes whether or not a record came with the intent, so this screen never stays open
        // without a file to play.
        finish();
    }

    public final void deleteVideo() {
        if (player != null) {
            player.stop();
        }
        new File(path).delete();
        Intent data = new Intent();
        // The path is returned so the caller can tell which file was removed; the album screen
        // reloads on any return anyway.
        data.putExtra("video_pic_path", path);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.destroy();
        }
        super.onDestroy();
    }
}
