/*
 * Picks one target frame-rate range from the camera's advertised auto-exposure target FPS ranges
 * when the object is built, and keeps it in fpsRange. Each advertised range is clamped first, with
 * any bound of 1000 or more divided by 1000. Only clamped ranges whose upper bound is 30 qualify,
 * and the one with the smallest lower bound wins. isHardwareLevelLegacy is a separate static check
 * of the reported hardware level.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;

public class CameraFpsSelector implements Quirk {
    public final Range<Integer> fpsRange;

    /**
     * Constructor
     *
     * @param cameraCharacteristics Camera Characteristics.
     */
    public CameraFpsSelector(ResultHandler cameraCharacteristics) {
        final Range<Integer>[] availableFpsRanges =
                cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        // Stays null when no ranges are reported or none clamps to an upper bound of 30.
        this.fpsRange = pickBestRange(availableFpsRanges);
    }

    public static boolean isHardwareLevelLegacy(ResultHandler cameraCharacteristics) {
        final Integer deviceLevel = cameraCharacteristics.get(
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        // A missing hardware level counts as not legacy.
        return deviceLevel != null
                && deviceLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
    }

    public final Range<Integer> clampRange(Range<Integer> fpsRange) {
        int max = fpsRange.getUpper();
        int min = fpsRange.getLower();

        // Each bound is scaled on its own: [15000, 30000] becomes [15, 30], [15, 30000] becomes
        // [15, 30], and [15, 30] is kept as is.
        if (fpsRange.getUpper() >= 1000) {
            max = fpsRange.getUpper() / 1000;
        }

        if (fpsRange.getLower() >= 1000) {
            min = fpsRange.getLower() / 1000;
        }

        return new Range<>(min, max);
    }

    /**
     * @return fps range.
     */
    public Range<Integer> getFpsRange() {
        return fpsRange;
    }

    /**
     * Selects the range with an upper bound of 30 fps and the lowest lower bound.
     */
    public final Range<Integer> pickBestRange(Range<Integer>[] availableFpsRanges) {
        Range<Integer> bestFpsRange = null;

        if (availableFpsRanges == null || availableFpsRanges.length == 0) {
            return bestFpsRange;
        }

        for (Range<Integer> range : availableFpsRanges) {
            final Range<Integer> validRange = clampRange(range);

            if (validRange.getUpper() != 30) {
                continue;
            }

            // Strict less-than keeps the first of equal candidates; for [15, 30], [7, 30], [30,
            // 60] the result is [7, 30].
            if (bestFpsRange == null || validRange.getLower() < bestFpsRange.getLower()) {
                bestFpsRange = validRange;
            }
        }

        return bestFpsRange;
    }
}
