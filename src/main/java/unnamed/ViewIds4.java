/*
 * Holds integer view id constants, each a compile-time constant, so code that uses one carries the
 * number itself rather than reading the field. Values rise strictly in the order of the names
 * sorted by character code, with gaps between groups, so no two are equal.
 */
package unnamed;

/**
 * The class has no methods or instance state and only its static fields are read; changing a value
 * needs every class that reads it to be rebuilt, because those classes keep the old number.
 */
public final class ViewIds4 {
    /**
     * The thirty-three ids from here through accessibility_custom_action_9 are consecutive, from
     * 2131361840 to 2131361872.
     */
    public static final int accessibility_action_clickable_span = 2131361840;
    /**
     * The numbered actions follow text order, not numeric order: _1 is 2131361842, _10 to _19 take
     * 2131361843 to 2131361852, and _2 comes after them at 2131361853.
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
     * Thirteen unused numbers separate the last numbered action, 2131361872, from this id,
     * 2131361886.
     */
    public static final int action_bar = 2131361886;
    public static final int action_bar_activity_content = 2131361887;
    public static final int action_bar_container = 2131361888;
    public static final int action_bar_root = 2131361889;
    public static final int action_bar_spinner = 2131361890;
    public static final int action_bar_subtitle = 2131361891;
    public static final int action_bar_title = 2131361892;
    public static final int action_container = 2131361893;
    public static final int action_context_bar = 2131361894;
    public static final int action_divider = 2131361895;
    public static final int action_image = 2131361896;
    public static final int action_menu_divider = 2131361897;
    public static final int action_menu_presenter = 2131361898;
    public static final int action_mode_bar = 2131361899;
    public static final int action_mode_bar_stub = 2131361900;
    public static final int action_mode_close_button = 2131361901;
    public static final int action_text = 2131361902;
    /**
     * actions sorts after every action_ name because the underscore, code 95, comes before s, code
     * 115; its id is one above action_text.
     */
    public static final int actions = 2131361903;
    public static final int activity_chooser_view_content = 2131361904;
    /**
     * This id skips 2131361905, so from here on the ids are no longer consecutive.
     */
    public static final int add = 2131361906;
    public static final int alertTitle = 2131361911;
    public static final int async = 2131361926;
    public static final int base_popup_content_root = 2131361940;
    public static final int blocking = 2131361945;
    public static final int buttonPanel = 2131362010;
    public static final int checkbox = 2131362046;
    public static final int checked = 2131362047;
    public static final int chronometer = 2131362054;
    public static final int content = 2131362110;
    public static final int contentPanel = 2131362111;
    public static final int custom = 2131362131;
    public static final int customPanel = 2131362132;
    public static final int decor_content_parent = 2131362145;
    public static final int default_activity_button = 2131362146;
    public static final int dialog_button = 2131362157;
    public static final int edit_query = 2131362191;
    public static final int expand_activities_button = 2131362233;
    public static final int expanded_menu = 2131362234;
    public static final int forever = 2131362271;
    public static final int group_divider = 2131362286;
    public static final int home = 2131362307;
    public static final int icon = 2131362314;
    public static final int icon_group = 2131362315;
    public static final int image = 2131362323;
    public static final int info = 2131362342;
    public static final int italic = 2131362346;
    /**
     * line1 and line3 leave one number, 2131362556, between them.
     */
    public static final int line1 = 2131362555;
    public static final int line3 = 2131362557;
    /**
     * listMode comes before list_item because capital M, code 77, sorts before the underscore,
     * code 95.
     */
    public static final int listMode = 2131362560;
    public static final int list_item = 2131362561;
    public static final int message = 2131362648;
    public static final int multiply = 2131362687;
    public static final int none = 2131362705;
    public static final int normal = 2131362706;
    public static final int notification_background = 2131362709;
    public static final int notification_main_column = 2131362710;
    public static final int notification_main_column_container = 2131362711;
    public static final int off = 2131362712;
    public static final int on = 2131362713;
    public static final int parentPanel = 2131362730;
    public static final int progress_circular = 2131362755;
    public static final int progress_horizontal = 2131362756;
    public static final int radio = 2131362789;
    public static final int right_icon = 2131362816;
    public static final int right_side = 2131362818;
    /**
     * This id is 186 above right_side at 2131362818.
     */
    public static final int screen = 2131363004;
    public static final int scrollIndicatorDown = 2131363006;
    public static final int scrollIndicatorUp = 2131363007;
    public static final int scrollView = 2131363008;
    public static final int search_badge = 2131363010;
    public static final int search_bar = 2131363011;
    public static final int search_button = 2131363012;
    public static final int search_close_btn = 2131363013;
    public static final int search_edit_frame = 2131363014;
    public static final int search_go_btn = 2131363015;
    public static final int search_mag_icon = 2131363016;
    public static final int search_plate = 2131363017;
    /**
     * search_plate is 2131363017, so 2131363018 is skipped before this id.
     */
    public static final int search_src_text = 2131363019;
    public static final int search_voice_btn = 2131363020;
    public static final int select_dialog_listview = 2131363024;
    public static final int shortcut = 2131363033;
    public static final int spacer = 2131363050;
    public static final int split_action_bar = 2131363053;
    public static final int src_atop = 2131363058;
    public static final int src_in = 2131363059;
    public static final int src_over = 2131363060;
    public static final int submenuarrow = 2131363075;
    public static final int submit_area = 2131363076;
    public static final int tabMode = 2131363081;
    public static final int tag_accessibility_actions = 2131363082;
    public static final int tag_accessibility_clickable_spans = 2131363083;
    public static final int tag_accessibility_heading = 2131363084;
    public static final int tag_accessibility_pane_title = 2131363085;
    public static final int tag_screen_reader_focusable = 2131363089;
    public static final int tag_transition_group = 2131363091;
    public static final int tag_unhandled_key_event_manager = 2131363092;
    public static final int tag_unhandled_key_listeners = 2131363093;
    /**
     * text, text2 and textSpacerNoButtons take 2131363099, 2131363100 and 2131363102: the shorter
     * name comes first, then the digit 2, code 50, before capital S, code 83.
     */
    public static final int text = 2131363099;
    public static final int text2 = 2131363100;
    public static final int textSpacerNoButtons = 2131363102;
    public static final int textSpacerNoTitle = 2131363103;
    public static final int time = 2131363125;
    public static final int title = 2131363137;
    public static final int titleDividerNoCustom = 2131363138;
    public static final int title_template = 2131363141;
    public static final int topPanel = 2131363146;
    /**
     * This id is 418 above topPanel at 2131363146, the largest gap in the class.
     */
    public static final int unchecked = 2131363564;
    public static final int uniform = 2131363565;
    public static final int up = 2131363567;
    /**
     * The last and largest id in the class.
     */
    public static final int wrap_content = 2131363639;
}
