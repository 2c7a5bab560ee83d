/*
 * Holds int constants with no methods or state. Each field is a compile-time constant, so the
 * compiler copies its value into every class that reads it, and a change here takes effect only
 * once those classes are recompiled. The values rise in the same order as the names sorted by
 * character code, no two are equal, and every one exceeds every value in ViewIds3.
 */
package unnamed;

public final class StringIds {
  public static final int abc_action_bar_home_description = 0x7f130005;

  public static final int abc_action_bar_up_description = 0x7f130006;

  public static final int abc_action_menu_overflow_description = 0x7f130007;

  public static final int abc_action_mode_done = 0x7f130008;

  public static final int abc_activity_chooser_view_see_all = 0x7f130009;

  public static final int abc_activitychooserview_choose_application = 0x7f13000a;

  public static final int abc_capital_off = 0x7f13000b;

  public static final int abc_capital_on = 0x7f13000c;

  /**
   * The values step from 0x7f13000c to 0x7f130017 here, so names next to each other are not always
   * one apart.
   */
  public static final int abc_search_hint = 0x7f130017;

  public static final int abc_searchview_description_clear = 0x7f130018;

  public static final int abc_searchview_description_query = 0x7f130019;

  public static final int abc_searchview_description_search = 0x7f13001a;

  public static final int abc_searchview_description_submit = 0x7f13001b;

  public static final int abc_searchview_description_voice = 0x7f13001c;

  public static final int abc_shareactionprovider_share_with = 0x7f13001d;

  public static final int abc_shareactionprovider_share_with_application = 0x7f13001e;

  public static final int abc_toolbar_collapse_description = 0x7f13001f;

  public static final int dsv_ex_msg_adapter_wrong_recycler = 0x7f130163;

  public static final int dsv_ex_msg_dont_set_lm = 0x7f130164;

  public static final int search_menu_title = 0x7f1306af;

  public static final int status_bar_notification_info_overflow = 0x7f1306d6;
}
