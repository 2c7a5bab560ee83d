/*
 * Lists the files in the lock's media folder on the phone, newest first, in a RecyclerView whose
 * inline adapter reads the shared files list by position. loadFiles refills that list and switches
 * the empty text; it runs in onCreate after the adapter is attached, and again each time an opened
 * file's screen returns. Tapping a row calls open, which picks the player for ".mp4" names and the
 * picture preview for the rest, and passes on the path, a time-stamp title and the serial.
 */
package com.philips.easykey.lock.activity.device.videolock;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.VideoFileUtils;

/**
 * The album of a video lock ("wifiSn"): the screenshots and recordings taken on the live video,
 * newest first. A picture opens the preview, a recording the player; both can delete the file,
 * after which the list is read again.
 */
public class PhilipsWifiVideoLockAlbumActivity extends BaseAddToApplicationActivity {

    /**
     * Any return carrying this request code reloads the list, whatever the result code, so a file
     * deleted in the opened screen disappears here.
     */
    public static final int REQUEST_OPEN = 1;

    public String wifiSn;
    public RecyclerView recyclerView;
    public TextView emptyText;
    /**
     * Filled only by loadFiles; the adapter indexes it directly, so every change to it must be
     * followed by notifyDataSetChanged.
     */
    public final List<File> files = new ArrayList<>();
    /**
     * Used both for the row labels and for the title passed to the opened screen, so the two
     * always match; only the locale follows the device, and the pattern is fixed.
     */
    public final SimpleDateFormat nameFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_wifi_video_lock_album);
        wifiSn = getIntent().getStringExtra("wifiSn");
        recyclerView = findViewById(R.id.rv_album);
        emptyText = findViewById(R.id.tv_album_empty);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadFiles();
    }

    public final void loadFiles() {
        files.clear();
        // The filter keeps regular files and skips subfolders; listFiles returns null when the
        // folder is missing or unreadable, which leaves the list empty and shows the empty text.
        File[] list = VideoFileUtils.getMediaDir(this, wifiSn).listFiles(File::isFile);
        if (list != null) {
            // Comparing b before a sorts in descending order: a file modified at 2000 ms comes
            // before one modified at 1000 ms.
            Arrays.sort(list, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            files.addAll(Arrays.asList(list));
        }
        emptyText.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the exact, case-sensitive ".mp4" suffix counts as video; every other file is treated as
     * a picture.
     */
    public final boolean isVideo(File file) {
        return file.getName().endsWith(".mp4");
    }

    public final void open(File file) {
        String name = nameFormat.format(new Date(file.lastModified()));
        Intent intent = new Intent(this, isVideo(file) ? PhilipsWifiVideoLockAlbumDetailActivity.class : PhilipsWifiVideoLockPreViewActivity.class);
        intent.putExtra("video_pic_path", file.getPath());
        intent.putExtra("NAME", name);
        intent.putExtra("wifiSn", wifiSn);
        intent.putExtra("isShowDelete", 1);
        startActivityForResult(intent, REQUEST_OPEN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_OPEN) {
            loadFiles();
        }
    }

    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.philips_item_video_lock_album, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            File file = files.get(position);
            ImageView picture = holder.itemView.findViewById(R.id.iv_album_picture);
            TextView name = holder.itemView.findViewById(R.id.tv_album_name);
            ImageView play = holder.itemView.findViewById(R.id.iv_album_play);
            name.setText(nameFormat.format(new Date(file.lastModified())));
            play.setVisibility(isVideo(file) ? View.VISIBLE : View.GONE);
            if (isVideo(file)) {
                // Clearing cancels any Glide load still pending for a recycled row, which would
                // otherwise overwrite the video mask with an earlier picture.
                Glide.with(picture).clear(picture);
                picture.setImageResource(R.drawable.video_mask);
            } else {
                Glide.with(picture).load(file).into(picture);
            }
            // The lambda captures the file bound at this position, so a tap opens the file that
            // row is showing.
            holder.itemView.setOnClickListener(v -> open(file));
        }

        @Override
        public int getItemCount() {
            return files.size();
        }
    };
}
