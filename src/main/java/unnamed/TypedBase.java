/*
 * Empty abstract generic base class with one type parameter T.
 */
package unnamed;

public abstract class TypedBase<T> {

}
