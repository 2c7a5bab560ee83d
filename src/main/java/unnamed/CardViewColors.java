/*
 * Holds fixed int constants under color names. The two assigned in the static block are not
 * compile-time constants, so other classes read them at run time instead of inlining them.
 */
package unnamed;

public final class CardViewColors {
    public static final int cardview_dark_background;
    public static final int cardview_light_background;
    public static final int cardview_shadow_end_color = 2131099742;
    public static final int cardview_shadow_start_color = 2131099743;

    static {
        cardview_dark_background = 2131099740;
        cardview_light_background = 2131099741;
    }
}
