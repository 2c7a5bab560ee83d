/*
 * Holds two fixed int identifiers that other code looks up by these names.
 */
package unnamed;

public final class IconResources {
    public static final int by_icon_refresh = 0x7f08009c;
    public static final int by_icon_video = 0x7f08009d;
}
