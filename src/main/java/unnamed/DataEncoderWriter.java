/*
 * Adapts a Glide Encoder to a DiskCache.Writer: the data and options are captured at construction
 * and handed to the encoder once the cache supplies a target file.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

public class DataEncoderWriter<DataType> implements DiskCache.Writer {

    public final Encoder<DataType> encoder;
    public final DataType data;
    public final Options options;

    public DataEncoderWriter(Encoder<DataType> encoder, DataType data, Options options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }

    @Override
    public boolean write(File file) {
        // Returns the encoder's own result, which the disk cache takes as whether the file was
        // written.
        return encoder.encode(data, file, options);
    }
}
