/*
 * Bundles a model, its signature, a target width and height, the transformation map, the resource
 * and transcode classes and options into a new CacheKey. buildKey keeps no state between calls.
 */
package unnamed;

import java.util.Map;

/**
 * Generates {@link CacheKey}s using the given set of arguments.
 */
public class KeyFactory {
  public CacheKey buildKey(
      Object model,
      KeySignature signature,
      int width,
      int height,
      Map<Class<?>, ResourceTransformation<?>> resourceTransformationClasses,
      Class<?> resourceClass,
      Class<?> transcodeClass,
      Options options) {
    return new CacheKey(
        model,
        signature,
        width,
        height,
        resourceTransformationClasses,
        resourceClass,
        transcodeClass,
        options);
  }
}
