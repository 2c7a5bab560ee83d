package unnamed;

import java.io.File;

/**
 * A factory class that produces {@link Resource}s that wrap
 * {@link File}s.
 */
public class FileLoaderFactory implements LoaderFactory<File, File> {

  @Override public Resource<File> build(File model, int requestedWidth, int requestedHeight,
      Options options) {
    return new FileResource(model);
  }

  /**
   * Accepts every File. Size and options play no part in building.
   */
  @Override public boolean handles(File data, Options options) {
    return true;
  }
}
