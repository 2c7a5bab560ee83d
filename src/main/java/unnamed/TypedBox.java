/*
 * Empty generic class with type parameter T and no members.
 */
package unnamed;

public class TypedBox<T> {

}
