/*
 * Turns a decoded Bitmap resource into a byte-array resource by compressing it into an in-memory
 * stream with the configured format and quality. The no-argument constructor uses JPEG at quality
 * 100.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.ByteArrayOutputStream;

public class BitmapToBytesTranscoder implements ResourceTranscoder<Bitmap,byte[]> {
    public final Bitmap.CompressFormat compressFormat;
    public final int quality;

    public BitmapToBytesTranscoder(){
        this(Bitmap.CompressFormat.JPEG,100);
    }

    public BitmapToBytesTranscoder(Bitmap.CompressFormat compressFormat,int quality){
        this.compressFormat=compressFormat;
        this.quality=quality;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> data, Options option) {
        ByteArrayOutputStream bytes=new ByteArrayOutputStream();
        data.get().compress(compressFormat,quality,bytes);
        // The input resource is released right after compression, so callers must not use the
        // Bitmap resource once transcode returns.
        data.recycle();
        return new BytesResource(bytes.toByteArray());
    }


}
