/*
 * Holds one int, assigned in the static initializer, so it is not a compile-time constant.
 */
package unnamed;

public final class ViewTreeIdRes {
    public static final int view_tree_on_back_pressed_dispatcher_owner;

    static {
        view_tree_on_back_pressed_dispatcher_owner = 2131363618;
    }
}
