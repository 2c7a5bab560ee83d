/*
 * Lists the ".txt" log files reported by LogFileManager in a RecyclerView, and shares the chosen
 * one when confirm is tapped. loadLogFiles wraps each path in a LogFile, marks the first one
 * selected and records it in selectedFile. The adapter's choose listener replaces selectedFile.
 * shareSelectedLog turns the selection into a File and passes it to LogFileManager.shareFile. When
 * the list is empty nothing is selected, and confirm does nothing.
 */
package com.philips.easykey.lock.activity.my;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBindingUtil;
import unnamed.LogFile;
import unnamed.LogFileAdapter;
import unnamed.LogFileManager;
import unnamed.RecyclerDialogBinding;
import unnamed.Stoppable;

public class PhilipsLogHelpActivity extends BaseAddToApplicationActivity {
    public RecyclerDialogBinding binding;
    public LogFileAdapter logAdapter;
    /**
     * Null when no log files were found; shareSelectedLog checks for this before sharing.
     */
    public LogFile selectedFile;

    public Stoppable shareTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (RecyclerDialogBinding) DataBindingUtil.setContentView(this, R.layout.activity_philips_log_help);
        binding.toolbar.backButton.setOnClickListener(this::onBackClicked);
        binding.toolbar.titleText.setText(getString(R.string.philips_log_share));
        logAdapter = new LogFileAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(logAdapter);


        loadLogFiles();


        logAdapter.setOnFileChooseListener(this::onFileSelected);
        binding.btnConfirm.setOnClickListener(this::shareSelectedLog);
    }

    private void loadLogFiles() {
        ArrayList<String> logs = LogFileManager.getInstance().listLogFiles(this, "", ".txt");
        List<LogFile> logFiles = new ArrayList<>();

        // A null or empty result leaves logFiles empty, so the adapter gets an empty list and no
        // selection is made.
        if (logs != null && logs.size() > 0) {
            for (String log : logs) {
                logFiles.add(new LogFile(log, false));
            }
        }

        if (logFiles.size() > 0) {
            // Pre-selects the first entry in both the item and selectedFile, so confirm works
            // without a tap; with files "a.txt" and "b.txt", "a.txt" is shared by default.
            logFiles.get(0).setSelected(true);
            selectedFile = logFiles.get(0);
        }

        logAdapter.setData(logFiles);
    }


    public final void onFileSelected(LogFile logFile, int position) {
        // The position is ignored; the selection is tracked only through the LogFile object the
        // adapter passes in.
        selectedFile = logFile;
    }

    private void shareSelectedLog(View v) {
        if (selectedFile != null) {
            // The stored path is wrapped in a File for LogFileManager to share.
            LogFileManager.getInstance().shareFile(this, new File(selectedFile.getPath()));
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the task only if one was set; a null shareTask is skipped.
        if (shareTask != null) {
            shareTask.stop();
        }
    }
}
