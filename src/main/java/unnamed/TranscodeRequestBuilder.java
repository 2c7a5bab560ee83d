package unnamed;

import com.bumptech.glide.TransitionOptions;

/**
 * Only binds TransitionOptions' self type, so chained calls return this class.
 */
public final class TranscodeRequestBuilder<TranscodeType>
        extends TransitionOptions<TranscodeRequestBuilder<TranscodeType>, TranscodeType> {

}
