/*
 * Lists view IDs as public static final int constants, one per name, in alphabetical order of name
 * with values that rise in the same order. Because each is a compile-time constant, Java copies
 * the value into every class that reads it, so a changed value takes effect only in code that is
 * compiled again.
 */
package unnamed;

public final class ViewIds {
  public static final int accessibility_action_clickable_span = 2131361840;
  /**
   * The numbered accessibility actions follow string order, not numeric order: _0, _1, then _10
   * through _19, then _2, _20 and so on, so _0 plus 2 lands on _10's value 2131361843, not on _2.
   */
  public static final int accessibility_custom_action_0 = 2131361841;
  public static final int accessibility_custom_action_1 = 2131361842;
  public static final int accessibility_custom_action_10 = 2131361843;
  public static final int accessibility_custom_action_11 = 2131361844;
  public static final int accessibility_custom_action_12 = 2131361845;
  public static final int accessibility_custom_action_13 = 2131361846;
  public static final int accessibility_custom_action_14 = 2131361847;
  public static final int accessibility_custom_action_15 = 2131361848;
  public static final int accessibility_custom_action_16 = 2131361849;
  public static final int accessibility_custom_action_17 = 2131361850;
  public static final int accessibility_custom_action_18 = 2131361851;
  public static final int accessibility_custom_action_19 = 2131361852;
  /**
   * _2 follows _19 directly, inside a run with no gaps from 2131361840 to 2131361872.
   */
  public static final int accessibility_custom_action_2 = 2131361853;
  public static final int accessibility_custom_action_20 = 2131361854;
  public static final int accessibility_custom_action_21 = 2131361855;
  public static final int accessibility_custom_action_22 = 2131361856;
  public static final int accessibility_custom_action_23 = 2131361857;
  public static final int accessibility_custom_action_24 = 2131361858;
  public static final int accessibility_custom_action_25 = 2131361859;
  public static final int accessibility_custom_action_26 = 2131361860;
  public static final int accessibility_custom_action_27 = 2131361861;
  public static final int accessibility_custom_action_28 = 2131361862;
  public static final int accessibility_custom_action_29 = 2131361863;
  public static final int accessibility_custom_action_3 = 2131361864;
  public static final int accessibility_custom_action_30 = 2131361865;
  public static final int accessibility_custom_action_31 = 2131361866;
  public static final int accessibility_custom_action_4 = 2131361867;
  public static final int accessibility_custom_action_5 = 2131361868;
  public static final int accessibility_custom_action_6 = 2131361869;
  public static final int accessibility_custom_action_7 = 2131361870;
  public static final int accessibility_custom_action_8 = 2131361871;
  public static final int accessibility_custom_action_9 = 2131361872;
  /**
   * Values jump here and in many later places, e.g. 2131361893 to 2131361895 to 2131361896, so an
   * ID cannot be derived from its neighbour.
   */
  public static final int action_container = 2131361893;
  public static final int action_divider = 2131361895;
  public static final int action_image = 2131361896;
  public static final int action_text = 2131361902;
  public static final int actions = 2131361903;
  public static final int async = 2131361926;
  public static final int blocking = 2131361945;
  public static final int chronometer = 2131362054;
  public static final int dialog_button = 2131362157;
  public static final int forever = 2131362271;
  public static final int icon = 2131362314;
  public static final int icon_group = 2131362315;
  public static final int info = 2131362342;
  public static final int italic = 2131362346;
  public static final int item_touch_helper_previous_elevation = 2131362347;
  public static final int line1 = 2131362555;
  public static final int line3 = 2131362557;
  public static final int normal = 2131362706;
  public static final int notification_background = 2131362709;
  public static final int notification_main_column = 2131362710;
  public static final int notification_main_column_container = 2131362711;
  public static final int right_icon = 2131362816;
  public static final int right_side = 2131362818;
  /**
   * The tag_ group has gaps too: 2131363082 to 2131363085, then 2131363089, then 2131363091 to
   * 2131363093.
   */
  public static final int tag_accessibility_actions = 2131363082;
  public static final int tag_accessibility_clickable_spans = 2131363083;
  public static final int tag_accessibility_heading = 2131363084;
  public static final int tag_accessibility_pane_title = 2131363085;
  public static final int tag_screen_reader_focusable = 2131363089;
  public static final int tag_transition_group = 2131363091;
  public static final int tag_unhandled_key_event_manager = 2131363092;
  public static final int tag_unhandled_key_listeners = 2131363093;
  /**
   * text and text2 sit on consecutive values, 2131363099 and 2131363100, but the constants after
   * them jump again.
   */
  public static final int text = 2131363099;
  public static final int text2 = 2131363100;
  public static final int time = 2131363125;
  public static final int title = 2131363137;
}
