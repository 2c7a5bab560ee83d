/*
 * Immutable AutoValue holder for preview, picture and video sizes, built only through create.
 */
package unnamed;

import android.util.Size;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ResolutionTriple {

    public static ResolutionTriple create(Size previewSize, Size size, Size videoSize) {
        // The middle argument is what getPictureSize returns, because AutoValue orders constructor
        // parameters by property declaration.
        return new AutoValue_ResolutionTriple(previewSize, size, videoSize);
    }

    public abstract Size getPreviewSize();

    public abstract Size getPictureSize();

    public abstract Size getVideoSize();

}
