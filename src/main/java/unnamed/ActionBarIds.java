/*
 * Holds two integer ids, one assigned through a static initializer block.
 */
package unnamed;

public final class ActionBarIds {
    public static final int abc_action_bar_embed_tabs;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;

    static {
        abc_action_bar_embed_tabs = 2131034112;
    }
}
