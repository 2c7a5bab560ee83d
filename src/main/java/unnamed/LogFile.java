package unnamed;

import java.io.File;

/**
 * One log file of the log-help list: its path and whether it is the one chosen for sharing.
 */
public class LogFile {

    private final String path;
    private boolean selected;

    public LogFile(String path, boolean selected) {
        this.path = path;
        this.selected = selected;
    }

    public String getPath() {
        return path;
    }

    /** The file name without its folder. */
    public String getName() {
        return new File(path).getName();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
