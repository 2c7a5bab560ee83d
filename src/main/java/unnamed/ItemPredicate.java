/*
 * Single-method test that decides whether a Candidate matches, so a lambda can implement it.
 */
package unnamed;

public interface ItemPredicate {
    boolean matches(Candidate itemInfo);
}
