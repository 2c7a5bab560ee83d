/*
 * Flags a camera as limited only when the build's device codename is on a fixed list and its
 * reported hardware level is FULL or LEVEL_3. Both sets are filled once when the class loads and
 * are then only read by isLimitedCamera.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/*
 * 检查设备是否为已知有问题的摄像头设备
 */
public final class CameraLevelChecker implements KnownCameraIssue {

    // 已知有问题的设备型号
    public static final Set<String> legacyDevices = new HashSet<>(Arrays.asList(new String[]{
            "heroqltevzw",
            "heroqltetmo",
    }));

    // 来自CameraCharacteristics的 INFO_SUPPORTED_HARDWARE_LEVEL_FULL, INFO_SUPPORTED_HARDWARE_LEVEL_3.
    public static final Set<Integer> supportedHardwareLevels = new HashSet<>();

    static {
        supportedHardwareLevels.add(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        supportedHardwareLevels.add(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3);
    }

    /**
     * 检查设备型号和硬件支持等级是否都在上述列表中.
     */
    public static boolean isLimitedCamera(ResultHandler characteristics) {
        // The level is read through the ResultHandler wrapper and passed through
        // NullChecks.checkNotNull before the set lookup.
        Integer level = NullChecks.checkNotNull(
                characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL));
        // Build.DEVICE is lower-cased with Locale.US so the match does not depend on the user's
        // locale. A listed device at level FULL yields true, while the same device at a level
        // outside the set yields false.
        return legacyDevices.contains(Build.DEVICE.toLowerCase(Locale.US))
                && supportedHardwareLevels.contains(level);
    }

}
