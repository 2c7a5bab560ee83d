/*
 * Creates an ImageReader with the given size, format and image count, wrapped as a ScheduledJob.
 */
package unnamed;

import android.media.ImageReader;

public final class ImageReaderFactory {

  public static ScheduledJob create(int width, int height, int format, int maxImages) {
    return new ImageReaderWrapper(ImageReader.newInstance(width, height, format, maxImages));
  }
}
