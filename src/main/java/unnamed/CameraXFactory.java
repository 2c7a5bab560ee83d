package unnamed;

import android.content.Context;

/**
 * Builds concrete CameraX use case implementations. Instances come from a CameraFactoryProvider,
 * whose create may throw WrapperException.
 */
public interface CameraXFactory {

    /**
     * Creates a {@link CameraXFactory} for a {@link Context}.
     */
    interface CameraFactoryProvider {
        CameraXFactory create(Context context) throws WrapperException;
    }

    /**
     * Possible uses for a CameraX use case when looking to retrieve a target implementation.
     */
    enum CameraUseCase {
        IMAGE_CAPTURE,
        PREVIEW,
        IMAGE_ANALYSIS,
        VIDEO_CAPTURE,
    }

    /**
     * Creates a concrete CameraX use case implementation for the given use case specification.
     *
     * @param useCase The use case type to retrieve.
     * @return The implementation of the given use case type.
     */
    OptionBase createUseCase(CameraUseCase useCase);
}
