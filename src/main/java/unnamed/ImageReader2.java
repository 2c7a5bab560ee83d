/*
 * Gives a decoder one way to read an image's type, orientation and pixels from a ByteBuffer, an
 * InputStream or a ParcelFileDescriptor. Each implementation rewinds its source before every read,
 * so the three query methods can be called repeatedly and in any order on one reader. Header
 * parsing goes to Glide's ImageHeaderParserUtils with the given parser list. The ByteArrayPool
 * supplies scratch buffers for that parsing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public interface ImageReader2 {

  Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;

  ImageHeaderParser.ImageType getImageType() throws IOException;

  int getImageOrientation() throws IOException;

  /**
   * Called when the caller no longer needs the source to stay rewindable. Of the three readers,
   * only the stream reader acts on it.
   */
  void stopGrowingBuffers();

  final class ByteBufferImageReader implements ImageReader2 {
    public final ByteBuffer byteBuffer;
    public final List<ImageHeaderParser> parsers;
    public final ByteArrayPool arrayPool;

    public ByteBufferImageReader(ByteBuffer byteBuffer, List<ImageHeaderParser> parsers,
        ByteArrayPool arrayPool) {
      this.byteBuffer = byteBuffer;
      this.parsers = parsers;
      this.arrayPool = arrayPool;
    }

    @Override
    public void stopGrowingBuffers() {
      // Do nothing.
    }

    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
      return ImageHeaderParserUtils.getType(parsers, ByteBuffers.rewind(byteBuffer));
    }

    @Override
    public int getImageOrientation() throws IOException {
      return ImageHeaderParserUtils.getOrientation(parsers, ByteBuffers.rewind(byteBuffer),
          arrayPool);
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
      // BitmapFactory returns null when the data cannot be decoded. With
      // options.inJustDecodeBounds set, it fills in only the size fields.
      return BitmapFactory.decodeStream(openStream(), null /*outPadding*/, options);
    }

    public final InputStream openStream() {
      return ByteBuffers.toStream(ByteBuffers.rewind(byteBuffer));
    }
  }

  /**
   * Wraps the stream in an InputStreamRewinder so the header parsers and the decoder can each
   * start from the beginning. arrayPool and parsers must be non-null.
   */
  final class StreamImageReader implements ImageReader2 {
    public final ByteArrayPool arrayPool;
    public final List<ImageHeaderParser> parsers;
    public final InputStreamRewinder bufferedStream;

    public StreamImageReader(InputStream is, List<ImageHeaderParser> parsers, ByteArrayPool arrayPool) {
      this.arrayPool = NullChecks.checkNotNull(arrayPool);
      this.parsers = NullChecks.checkNotNull(parsers);
      // The rewinder takes over the caller's stream, so later reads go through bufferedStream
      // rather than the original is.
      bufferedStream = new InputStreamRewinder(is, arrayPool);
    }

    @Override
    public int getImageOrientation() throws IOException {
      return ImageHeaderParserUtils.getOrientation(parsers, bufferedStream.rewindAndGet(), arrayPool);
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
      return BitmapFactory.decodeStream(bufferedStream.rewindAndGet(), null /*outPadding*/, options);
    }

    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
      return ImageHeaderParserUtils.getType(parsers, bufferedStream.rewindAndGet(), arrayPool);
    }

    @Override
    public void stopGrowingBuffers() {
      bufferedStream.c();
    }
  }

  /**
   * Uses a ParcelFileDescriptorRewinder so every read starts at the beginning of the file. Header
   * parsing receives the rewinder itself rather than a stream.
   */
  final class FileDescriptorImageReader implements ImageReader2 {
    public final ByteArrayPool arrayPool;
    public final List<ImageHeaderParser> parsers;
    public final ParcelFileDescriptorRewinder rewinder;

    public FileDescriptorImageReader(ParcelFileDescriptor parcelFileDescriptor,
        List<ImageHeaderParser> parsers, ByteArrayPool byteArrayPool) {
      arrayPool = NullChecks.checkNotNull(byteArrayPool);
      this.parsers = NullChecks.checkNotNull(parsers);
      rewinder = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
    }

    @Override
    public int getImageOrientation() throws IOException {
      return ImageHeaderParserUtils.getOrientation(parsers, rewinder, arrayPool);
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
      // Decodes directly from the rewound file descriptor rather than through an InputStream.
      return BitmapFactory.decodeFileDescriptor(rewinder.rewindAndGet().getFileDescriptor(), null, options);
    }

    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
      return ImageHeaderParserUtils.getType(parsers, rewinder, arrayPool);
    }

    @Override
    public void stopGrowingBuffers() {
      // Do nothing.
    }
  }
}
