package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A registry for {@link ResourceTransformer} transcoders
 * capable of converting from resources of one type to resources of another type.
 */
public class TranscoderRegistry
{
 /**
  * Entries are kept in registration order, and getTranscoder returns the first match, so earlier
  * registrations take precedence.
  */
 public final List<TranscoderEntry<?, ?>> entries = new ArrayList<>();

 /*
  * Get a transcoder from the given
  * model class to the given transform class.
  * @param <Z> The type of the model.
  * @param <R> The type of the data the model will be be transformed to.
  * @param modelClass The model class to transform from.
  * @param transformClass The resource type the model will transformed to.
  * @return A transcoder for transforming resources from the model class to the given resource class.
  * @throws IllegalArgumentException If no transcoder is registered for the two classes.
  */
 @SuppressWarnings("unchecked")
 public synchronized <Z, R> ResourceTransformer<Z, R> getTranscoder(Class<Z> modelClass, Class<R> transformClass)
 {
  // 目标类型可直接赋值时无需转码
  if (transformClass.isAssignableFrom(modelClass))
  {
   // One shared identity instance serves every type because it returns its input unchanged.
   return (ResourceTransformer<Z, R>) IdentityTranscoder.getIdentity();
  }
  ResourceTransformer<Z, R> result = null;
  for (TranscoderEntry<?, ?> entry : entries)
  {
   // A match accepts subclasses of the registered source and any registered result assignable to
   // the target. For example, an entry producing ArrayList matches a request for List.
   if (entry.matches(modelClass, transformClass))
   {
    result = (ResourceTransformer<Z, R>) entry.transcoder;
    break;
   }
  }
  if (result == null)
  {
   // No match throws here, whereas getTranscodeClasses returns an empty list.
   throw new IllegalArgumentException("No transcoder registered to transcode from " + modelClass + " to " + transformClass);
  }
  return result;
 }

 /**
  * Get a list of classes that can be transformed from the given model class to the given resource class.
  * @param <Z> The type of the model.
  * @param <R> The type of the resource.
  * @param modelClass The class of the model.
  * @param transformClass The class of the resource.
  * @return A list of classes to which the given modelClass can be transcoded to.
  */
 @SuppressWarnings("unchecked")
 public synchronized <Z, R> List<Class<R>> getTranscodeClasses(Class<Z> modelClass, Class<R> transformClass)
 {
  List<Class<R>> transcodeClasses = new ArrayList<>();
  // When no conversion is needed, only transformClass itself is returned and the entries are not
  // consulted.
  if (transformClass.isAssignableFrom(modelClass))
  {
   transcodeClasses.add(transformClass);
   return transcodeClasses;
  }
  for (TranscoderEntry<?, ?> entry : entries)
  {
   // The contains check lists each resource class once even when several transcoders produce it.
   if (entry.matches(modelClass, transformClass) && !transcodeClasses.contains(entry.resourceClass))
   {
    transcodeClasses.add((Class<R>) entry.resourceClass);
   }
  }
  return transcodeClasses;
 }

 /**
  * Register a transcoder to transform a resource from one type to another.
  * @param <Z> The type of the model.
  * @param <R> The type of the resource.
  * @param firstResourceClass The model to transcode.
  * @param secondResourceClass The resource to transcode.
  * @param transcoder The transcoder to register.
  */
 public synchronized <Z, R> void register(Class<Z> firstResourceClass, Class<R> secondResourceClass, ResourceTransformer<Z, R> transcoder)
 {
  // Duplicates are appended, not replaced, so an earlier registration for the same pair still
  // wins.
  entries.add(new TranscoderEntry<>(firstResourceClass, secondResourceClass, transcoder));
 }

 public static final class TranscoderEntry<Z, R>
 {
  public final Class<Z> sourceClass;
  public final Class<R> resourceClass;
  public final ResourceTransformer<Z, R> transcoder;

  public TranscoderEntry(Class<Z> sourceClass, Class<R> resourceClass, ResourceTransformer<Z, R> transcoder)
  {
   this.sourceClass = sourceClass;
   this.resourceClass = resourceClass;
   this.transcoder = transcoder;
  }

  public boolean matches(Class<?> dataClass, Class<?> transformedClass)
  {
   return sourceClass.isAssignableFrom(dataClass) && transformedClass.isAssignableFrom(resourceClass);
  }
 }
}
