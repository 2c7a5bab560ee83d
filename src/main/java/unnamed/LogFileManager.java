package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's log files: they live in the "log" folder of the app's files (external files where
 * there are, else internal). listLogFiles lists one folder of it; shareFile hands a file to the
 * system's share sheet through the app's file provider (authority: package + ".logfileprovider").
 */
public class LogFileManager {

    public static final String LOG_FOLDER = "log";
    private static LogFileManager instance;

    public static synchronized LogFileManager getInstance() {
        if (instance == null) {
            instance = new LogFileManager();
        }
        return instance;
    }

    /** The log folder; created if missing. */
    public File getLogFolder(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File folder = new File(base, LOG_FOLDER);
        folder.mkdirs();
        return folder;
    }

    /**
     * Paths of the files in subFolder ("" for the log folder itself) whose names end in suffix,
     * newest first.
     */
    public ArrayList<String> listLogFiles(Context context, String subFolder, String suffix) {
        ArrayList<String> paths = new ArrayList<>();
        File folder = subFolder == null || subFolder.isEmpty() ? getLogFolder(context) : new File(getLogFolder(context), subFolder);
        File[] files = folder.listFiles(file -> file.isFile() && file.getName().endsWith(suffix));
        if (files == null) {
            return paths;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    public void shareFile(Context context, File file) {
        if (file == null || !file.exists()) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".logfileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, file.getName());
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
