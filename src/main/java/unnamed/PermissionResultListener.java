package unnamed;

import java.util.List;

/**
 * Result of a PermissionUtil request: the permissions granted (allGranted when every one asked
 * for was), and those denied (doNotAskAgain when the system will no longer ask).
 */
public interface PermissionResultListener {

    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
