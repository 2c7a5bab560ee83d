/*
 * Predicate deciding whether the text between start and end is accepted.
 */
package unnamed;

public interface TextFilter {
    boolean accept(final CharSequence text, final int start, final int end);
}
