package unnamed;

/**
 * Only binds RequestBuilderBase's self type, so chained calls return this class.
 */
public final class TranscodeRequestBuilder<TranscodeType>
        extends RequestBuilderBase<TranscodeRequestBuilder<TranscodeType>, TranscodeType> {

}
