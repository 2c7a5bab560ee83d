package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Rect;

import java.nio.ByteBuffer;

/**
 * An image frame with its format, size, pixel planes and crop rectangle.
 */
public interface ImageProxy extends AutoCloseable {

    /**
     * Close this {@code ImageProxy}.
     */
    @Override
    void close();

    /**
     * Returns the image format
     */
    int getFormat();

    /**
     * Get the width of the image.
     *
     */
    int getWidth();

    /**
     * Get the height of the image.
     *
     */
    int getHeight();

    /**
     * Get the array of pixel planes for this image.
     */
    @SuppressLint("ArrayReturn")
    Plane[] getPlanes();

    /**
     * Set the crop rectangle of the image.
     *
     * @param rect  the crop rectangle.
     */
    void setCropRect(Rect rect);

    /**
     * Get the metadata associated with this frame.
     */
    TaskController getMetadata();


    /** A single plane of image data. */
    interface Plane {
        /**
         * The row stride for this plane.
         */
        int getRowStride();

        /**
         * Get the pixel stride for this plane.
         */
        int getPixelStride();

        /**
         * Get the underlying ByteBuffer that contains the pixels.
         */
        ByteBuffer getBuffer();
    }
}
