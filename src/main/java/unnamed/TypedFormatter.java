/*
 * Formats a value of one declared type as a string, with lineSeparator giving implementations the
 * platform line break.
 */
package unnamed;

public interface TypedFormatter<E> {

    String lineSeparator = System.getProperty("line.separator");

    Class<E> getType();

    String format(E exception);
}
