/*
 * Holds int constants, one per name, with no methods or state; nothing here computes a value. Each
 * field is a compile-time constant, so the compiler copies the value into every class that reads
 * it, and the constants can serve as switch case labels. No two values are equal, and sorting the
 * names by character code gives the values in rising order. Every value here is lower than every
 * value in StringIds, so no constant here equals one there.
 */
package unnamed;

public final class ViewIds3 {
  /**
   * These four names start with a capital letter, which sorts before any lowercase name, so they
   * hold the lowest values, 0x7f0a0011 to 0x7f0a0014 in a row.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f0a0011;

  public static final int BaseQuickAdapter_dragging_support = 0x7f0a0012;

  public static final int BaseQuickAdapter_swiping_support = 0x7f0a0013;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f0a0014;

  /**
   * The value jumps by 0x1c from the previous entry, so adding one to a constant does not reliably
   * give another constant in this class.
   */
  public static final int accessibility_action_clickable_span = 0x7f0a0030;

  /**
   * The numbered actions follow the text order of their suffixes, not numeric order: _0 is
   * 0x7f0a0031, _1 is 0x7f0a0032 and _10 is 0x7f0a0033, so _0 plus 2 gives _10 rather than _2.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0031;

  public static final int accessibility_custom_action_1 = 0x7f0a0032;

  public static final int accessibility_custom_action_10 = 0x7f0a0033;

  public static final int accessibility_custom_action_11 = 0x7f0a0034;

  public static final int accessibility_custom_action_12 = 0x7f0a0035;

  public static final int accessibility_custom_action_13 = 0x7f0a0036;

  public static final int accessibility_custom_action_14 = 0x7f0a0037;

  public static final int accessibility_custom_action_15 = 0x7f0a0038;

  public static final int accessibility_custom_action_16 = 0x7f0a0039;

  public static final int accessibility_custom_action_17 = 0x7f0a003a;

  public static final int accessibility_custom_action_18 = 0x7f0a003b;

  public static final int accessibility_custom_action_19 = 0x7f0a003c;

  /**
   * _2 comes after _19, at 0x7f0a003d, because the text "19" sorts before "2".
   */
  public static final int accessibility_custom_action_2 = 0x7f0a003d;

  public static final int accessibility_custom_action_20 = 0x7f0a003e;

  public static final int accessibility_custom_action_21 = 0x7f0a003f;

  public static final int accessibility_custom_action_22 = 0x7f0a0040;

  public static final int accessibility_custom_action_23 = 0x7f0a0041;

  public static final int accessibility_custom_action_24 = 0x7f0a0042;

  public static final int accessibility_custom_action_25 = 0x7f0a0043;

  public static final int accessibility_custom_action_26 = 0x7f0a0044;

  public static final int accessibility_custom_action_27 = 0x7f0a0045;

  public static final int accessibility_custom_action_28 = 0x7f0a0046;

  public static final int accessibility_custom_action_29 = 0x7f0a0047;

  public static final int accessibility_custom_action_3 = 0x7f0a0048;

  public static final int accessibility_custom_action_30 = 0x7f0a0049;

  public static final int accessibility_custom_action_31 = 0x7f0a004a;

  public static final int accessibility_custom_action_4 = 0x7f0a004b;

  public static final int accessibility_custom_action_5 = 0x7f0a004c;

  public static final int accessibility_custom_action_6 = 0x7f0a004d;

  public static final int accessibility_custom_action_7 = 0x7f0a004e;

  public static final int accessibility_custom_action_8 = 0x7f0a004f;

  /**
   * _9 closes the run at 0x7f0a0050; the 32 suffixes 0 to 31 fill the 32 values from 0x7f0a0031 to
   * 0x7f0a0050 with no value skipped.
   */
  public static final int accessibility_custom_action_9 = 0x7f0a0050;

  /**
   * From action_bar through activity_chooser_view_content, 19 names fill the 19 values 0x7f0a005e
   * to 0x7f0a0070 in a row.
   */
  public static final int action_bar = 0x7f0a005e;

  public static final int action_bar_activity_content = 0x7f0a005f;

  public static final int action_bar_container = 0x7f0a0060;

  public static final int action_bar_root = 0x7f0a0061;

  public static final int action_bar_spinner = 0x7f0a0062;

  public static final int action_bar_subtitle = 0x7f0a0063;

  public static final int action_bar_title = 0x7f0a0064;

  public static final int action_container = 0x7f0a0065;

  public static final int action_context_bar = 0x7f0a0066;

  public static final int action_divider = 0x7f0a0067;

  public static final int action_image = 0x7f0a0068;

  public static final int action_menu_divider = 0x7f0a0069;

  public static final int action_menu_presenter = 0x7f0a006a;

  public static final int action_mode_bar = 0x7f0a006b;

  public static final int action_mode_bar_stub = 0x7f0a006c;

  public static final int action_mode_close_button = 0x7f0a006d;

  public static final int action_text = 0x7f0a006e;

  /**
   * actions sorts after every action_ name because the underscore has a lower character code than
   * the letter s.
   */
  public static final int actions = 0x7f0a006f;

  public static final int activity_chooser_view_content = 0x7f0a0070;

  public static final int add = 0x7f0a0072;

  public static final int alertTitle = 0x7f0a0077;

  public static final int async = 0x7f0a0086;

  public static final int blocking = 0x7f0a0099;

  public static final int bottom = 0x7f0a009a;

  public static final int buttonPanel = 0x7f0a00da;

  public static final int checkbox = 0x7f0a00fe;

  public static final int chronometer = 0x7f0a0106;

  public static final int content = 0x7f0a013e;

  public static final int contentPanel = 0x7f0a013f;

  public static final int custom = 0x7f0a0153;

  public static final int customPanel = 0x7f0a0154;

  public static final int dataBinding = 0x7f0a0159;

  public static final int decor_content_parent = 0x7f0a0161;

  public static final int default_activity_button = 0x7f0a0162;

  public static final int dialog_button = 0x7f0a016d;

  public static final int edit_query = 0x7f0a018f;

  public static final int end = 0x7f0a0196;

  public static final int expand_activities_button = 0x7f0a01b9;

  public static final int expanded_menu = 0x7f0a01ba;

  public static final int forever = 0x7f0a01df;

  public static final int group_divider = 0x7f0a01ee;

  public static final int home = 0x7f0a0203;

  public static final int icon = 0x7f0a020a;

  public static final int icon_group = 0x7f0a020b;

  public static final int image = 0x7f0a0213;

  public static final int info = 0x7f0a0226;

  public static final int italic = 0x7f0a022a;

  public static final int item_touch_helper_previous_elevation = 0x7f0a022b;

  /**
   * The step from 0x7f0a022b to 0x7f0a02f5 is 0xca.
   */
  public static final int left = 0x7f0a02f5;

  public static final int line1 = 0x7f0a02fb;

  public static final int line3 = 0x7f0a02fd;

  /**
   * listMode sorts before list_item because a capital M has a lower character code than the
   * underscore.
   */
  public static final int listMode = 0x7f0a0300;

  public static final int list_item = 0x7f0a0301;

  /**
   * The four load_more names hold consecutive values, 0x7f0a032f to 0x7f0a0332.
   */
  public static final int load_more_load_complete_view = 0x7f0a032f;

  public static final int load_more_load_end_view = 0x7f0a0330;

  public static final int load_more_load_fail_view = 0x7f0a0331;

  public static final int load_more_loading_view = 0x7f0a0332;

  public static final int loading_progress = 0x7f0a0335;

  public static final int loading_text = 0x7f0a0336;

  public static final int message = 0x7f0a0358;

  public static final int multiply = 0x7f0a037f;

  public static final int none = 0x7f0a0391;

  public static final int normal = 0x7f0a0392;

  public static final int notification_background = 0x7f0a0395;

  public static final int notification_main_column = 0x7f0a0396;

  public static final int notification_main_column_container = 0x7f0a0397;

  public static final int onAttachStateChangeListener = 0x7f0a039a;

  public static final int onDateChanged = 0x7f0a039b;

  public static final int parentPanel = 0x7f0a03aa;

  public static final int progress_circular = 0x7f0a03c3;

  public static final int progress_horizontal = 0x7f0a03c4;

  public static final int radio = 0x7f0a03e5;

  public static final int right = 0x7f0a03fe;

  public static final int right_icon = 0x7f0a0400;

  public static final int right_side = 0x7f0a0402;

  public static final int screen = 0x7f0a04bc;

  public static final int scrollIndicatorDown = 0x7f0a04be;

  public static final int scrollIndicatorUp = 0x7f0a04bf;

  public static final int scrollView = 0x7f0a04c0;

  /**
   * search_badge through search_plate are consecutive, 0x7f0a04c2 to 0x7f0a04c9; search_src_text
   * then skips one value to 0x7f0a04cb.
   */
  public static final int search_badge = 0x7f0a04c2;

  public static final int search_bar = 0x7f0a04c3;

  public static final int search_button = 0x7f0a04c4;

  public static final int search_close_btn = 0x7f0a04c5;

  public static final int search_edit_frame = 0x7f0a04c6;

  public static final int search_go_btn = 0x7f0a04c7;

  public static final int search_mag_icon = 0x7f0a04c8;

  public static final int search_plate = 0x7f0a04c9;

  public static final int search_src_text = 0x7f0a04cb;

  public static final int search_voice_btn = 0x7f0a04cc;

  public static final int select_dialog_listview = 0x7f0a04d0;

  public static final int shortcut = 0x7f0a04d9;

  public static final int spacer = 0x7f0a04ea;

  public static final int split_action_bar = 0x7f0a04ed;

  /**
   * src_atop, src_in and src_over hold three consecutive values; start skips one value to
   * 0x7f0a04f6.
   */
  public static final int src_atop = 0x7f0a04f2;

  public static final int src_in = 0x7f0a04f3;

  public static final int src_over = 0x7f0a04f4;

  public static final int start = 0x7f0a04f6;

  public static final int submenuarrow = 0x7f0a0503;

  public static final int submit_area = 0x7f0a0504;

  public static final int tabMode = 0x7f0a0509;

  /**
   * The four tag_accessibility names are consecutive, 0x7f0a050a to 0x7f0a050d;
   * tag_screen_reader_focusable then jumps to 0x7f0a0511.
   */
  public static final int tag_accessibility_actions = 0x7f0a050a;

  public static final int tag_accessibility_clickable_spans = 0x7f0a050b;

  public static final int tag_accessibility_heading = 0x7f0a050c;

  public static final int tag_accessibility_pane_title = 0x7f0a050d;

  public static final int tag_screen_reader_focusable = 0x7f0a0511;

  public static final int tag_transition_group = 0x7f0a0513;

  public static final int tag_unhandled_key_event_manager = 0x7f0a0514;

  public static final int tag_unhandled_key_listeners = 0x7f0a0515;

  public static final int text = 0x7f0a051b;

  public static final int text2 = 0x7f0a051c;

  /**
   * textSpacerNoButtons sorts after text2 because the digit 2 has a lower character code than a
   * capital S.
   */
  public static final int textSpacerNoButtons = 0x7f0a051e;

  public static final int textSpacerNoTitle = 0x7f0a051f;

  public static final int textWatcher = 0x7f0a0525;

  public static final int time = 0x7f0a0535;

  public static final int title = 0x7f0a0541;

  /**
   * titleDividerNoCustom sorts before title_template because a capital D has a lower character
   * code than the underscore.
   */
  public static final int titleDividerNoCustom = 0x7f0a0542;

  public static final int title_template = 0x7f0a0545;

  public static final int top = 0x7f0a0549;

  public static final int topPanel = 0x7f0a054a;

  /**
   * The step from topPanel at 0x7f0a054a to 0x7f0a0677 is 0x12d, the widest between any two
   * neighbouring values here.
   */
  public static final int tv_prompt = 0x7f0a0677;

  public static final int uniform = 0x7f0a06ed;

  public static final int up = 0x7f0a06ef;

  /**
   * wrap_content holds the highest value in the class, 0x7f0a0737.
   */
  public static final int wrap_content = 0x7f0a0737;
}
