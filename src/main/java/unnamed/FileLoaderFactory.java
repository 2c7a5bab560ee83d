/*
 * Glide decoder that passes a File through unchanged by wrapping it in a FileResource. It claims
 * every File, ignoring the sizes and options.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;

/**
 * A factory class that produces {@link Resource}s that wrap
 * {@link File}s.
 */
public class FileLoaderFactory implements ResourceDecoder<File, File> {

  @Override public Resource<File> decode(File model, int requestedWidth, int requestedHeight,
      Options options) {
    return new FileResource(model);
  }

  @Override public boolean handles(File data, Options options) {
    return true;
  }
}
