/*
 * Holds one compile-time int identifier, nav_controller_view_tag.
 */
package unnamed;

public final class NavIdRes {
  public static final int nav_controller_view_tag = 2131362691;
}
