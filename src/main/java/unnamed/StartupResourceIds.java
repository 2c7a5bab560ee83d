/*
 * Holds the integer resource ID named androidx_startup as a compile-time constant.
 */
package unnamed;

public final class StartupResourceIds {
  public static final int androidx_startup = 2131951798;
}
