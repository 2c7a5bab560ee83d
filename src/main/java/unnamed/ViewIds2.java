/*
 * Defines a table of named int constants with no behaviour; being static final, they can only be
 * read. Values rise strictly in declaration order, which follows the character-code order of the
 * names, and no two are equal, though the sequence has gaps. Almost all are compile-time constants
 * set in their declarations. Two blank finals are assigned in the trailing static initializer
 * instead, so they are fixed when the class is initialized rather than inlined where used.
 */
package unnamed;

/**
 * Declared final so it cannot be subclassed; it holds only static fields, so nothing needs an
 * instance.
 */
public final class ViewIds2 {
    /**
     * 0x7f0a0030 is the lowest value here; the 32 numbered entries that follow take 0x7f0a0031
     * through 0x7f0a0050 with no gaps.
     */
    public static final int accessibility_action_clickable_span = 0x7f0a0030;
    public static final int accessibility_custom_action_0 = 0x7f0a0031;
    public static final int accessibility_custom_action_1 = 0x7f0a0032;
    /**
     * Suffix order is textual, not numeric: _10 follows _1, so its value is 0x7f0a0033, not
     * 0x7f0a0031 plus 10.
     */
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
     * _2 comes after _19, giving 0x7f0a003d; deriving an entry's value as _0 plus its suffix would
     * be wrong for every suffix above 1.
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
    public static final int accessibility_custom_action_9 = 0x7f0a0050;

    /**
     * Values skip from 0x7f0a0050 to 0x7f0a005e, so unlisted numbers lie between neighbours. The
     * 19 entries from here through activity_chooser_view_content are contiguous again, ending at
     * 0x7f0a0070.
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

    public static final int decor_content_parent = 0x7f0a0161;

    public static final int default_activity_button = 0x7f0a0162;

    public static final int dialog_button = 0x7f0a016d;

    public static final int edit_query = 0x7f0a018f;

    public static final int end = 0x7f0a0196;

    public static final int expand_activities_button = 0x7f0a01b9;

    public static final int expanded_menu = 0x7f0a01ba;

    public static final int forever = 0x7f0a01df;

    public static final int fragment_container_view_tag = 0x7f0a01e1;

    public static final int ghost_view = 0x7f0a01e6;

    public static final int ghost_view_holder = 0x7f0a01e7;

    public static final int group_divider = 0x7f0a01ee;

    public static final int home = 0x7f0a0203;
    public static final int icon = 0x7f0a020a;
    public static final int icon_group = 0x7f0a020b;
    public static final int image = 0x7f0a0213;
    public static final int info = 0x7f0a0226;
    public static final int italic = 0x7f0a022a;
    public static final int left = 0x7f0a02f5;
    public static final int line1 = 0x7f0a02fb;
    public static final int line3 = 0x7f0a02fd;
    public static final int listMode = 0x7f0a0300;

    /**
     * list_item follows listMode because '_' (0x5f) sorts after 'M' (0x4d) by character code, and
     * the values keep that order: 0x7f0a0300 then 0x7f0a0301.
     */
    public static final int list_item = 0x7f0a0301;
    public static final int message = 0x7f0a0358;
    public static final int multiply = 0x7f0a037f;
    public static final int none = 0x7f0a0391;
    public static final int normal = 0x7f0a0392;
    /**
     * This and the next two entries take three consecutive values, 0x7f0a0395 to 0x7f0a0397.
     */
    public static final int notification_background = 0x7f0a0395;
    public static final int notification_main_column = 0x7f0a0396;
    public static final int notification_main_column_container = 0x7f0a0397;

    public static final int parentPanel = 0x7f0a03aa;

    public static final int parent_matrix = 0x7f0a03ac;

    public static final int progress_circular = 0x7f0a03c3;

    public static final int progress_horizontal = 0x7f0a03c4;

    public static final int radio = 0x7f0a03e5;

    public static final int right = 0x7f0a03fe;

    public static final int right_icon = 0x7f0a0400;

    public static final int right_side = 0x7f0a0402;

    /**
     * 0x7f0a04b6 is immediately followed by save_overlay_view's value 0x7f0a04b7, which is set in
     * the static initializer rather than here.
     */
    public static final int save_non_transition_alpha = 0x7f0a04b6;

    /**
     * Blank final: without an initializer this is not a compile-time constant. It therefore cannot
     * serve as a switch case label or annotation value, and other classes load it from this class
     * at run time instead of having it inlined.
     */
    public static final int save_overlay_view;

    public static final int screen = 0x7f0a04bc;

    public static final int scrollIndicatorDown = 0x7f0a04be;

    public static final int scrollIndicatorUp = 0x7f0a04bf;

    public static final int scrollView = 0x7f0a04c0;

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

    public static final int src_atop = 0x7f0a04f2;

    public static final int src_in = 0x7f0a04f3;

    public static final int src_over = 0x7f0a04f4;

    public static final int start = 0x7f0a04f6;

    public static final int submenuarrow = 0x7f0a0503;

    public static final int submit_area = 0x7f0a0504;

    public static final int tabMode = 0x7f0a0509;

    /**
     * The four tag_accessibility_ entries take 0x7f0a050a to 0x7f0a050d;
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

    /**
     * text2 follows text and precedes textSpacerNoButtons since '2' (0x32) sorts before 'S'
     * (0x53).
     */
    public static final int text2 = 0x7f0a051c;

    public static final int textSpacerNoButtons = 0x7f0a051e;

    public static final int textSpacerNoTitle = 0x7f0a051f;

    public static final int time = 0x7f0a0535;

    public static final int title = 0x7f0a0541;

    /**
     * 'D' sorts before '_', so this entry precedes title_template.
     */
    public static final int titleDividerNoCustom = 0x7f0a0542;

    public static final int title_template = 0x7f0a0545;

    public static final int top = 0x7f0a0549;

    public static final int topPanel = 0x7f0a054a;

    /**
     * Second blank final, assigned 0x7f0a0552 in the static block; that value is one below
     * transition_layout_save, keeping the ascending order intact.
     */
    public static final int transition_current_scene;

    public static final int transition_layout_save = 0x7f0a0553;

    public static final int transition_position = 0x7f0a0554;

    public static final int transition_scene_layoutid_cache = 0x7f0a0555;

    public static final int transition_transform = 0x7f0a0556;

    /**
     * Largest gap in the table: the value jumps from 0x7f0a0556 to 0x7f0a06ed.
     */
    public static final int uniform = 0x7f0a06ed;

    public static final int up = 0x7f0a06ef;

    public static final int visible_removing_fragment_view_tag = 0x7f0a0727;

    /**
     * Last and highest value in the table, 0x7f0a0737.
     */
    public static final int wrap_content = 0x7f0a0737;

    static {
        // Each blank final must be assigned exactly once before class initialization completes;
        // dropping either assignment is a compile error, and so is assigning one twice.
        save_overlay_view = 0x7f0a04b7;
        // Runs after the line above in textual order, but neither assignment reads the other.
        transition_current_scene = 0x7f0a0552;
    }
}
