/*
 * Holds one mutable string shared across the process through a static field, which starts as null.
 */
package unnamed;

public class SharedState {
    public static String currentValue;
}
