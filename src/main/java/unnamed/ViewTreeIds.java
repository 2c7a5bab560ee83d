/*
 * Holds a single int constant, set in a static initializer rather than inlined.
 */
package unnamed;

public final class ViewTreeIds {
    public static final int view_tree_lifecycle_owner;

    static {
        view_tree_lifecycle_owner = 2131363617;
    }
}
