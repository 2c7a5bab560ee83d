/*
 * Groups int constants for dimension-named entries. Most are initialized in their declarations,
 * making them constant variables, which Java copies into any class that reads them and allows in
 * switch case labels. The six fastscroll and item_touch_helper fields are blank finals set in the
 * static initializer instead, so they are not constant expressions: readers load them at run time,
 * and they cannot serve as case labels.
 */
package unnamed;

public final class DimenRes2 {
  public static final int compat_button_inset_horizontal_material = 2131165271;
  public static final int compat_button_inset_vertical_material = 2131165272;
  public static final int compat_button_padding_horizontal_material = 2131165273;
  public static final int compat_button_padding_vertical_material = 2131165274;
  public static final int compat_control_corner_material = 2131165275;
  public static final int compat_notification_large_icon_max_height = 2131165276;
  public static final int compat_notification_large_icon_max_width = 2131165277;
  public static final int fastscroll_default_thickness;
  public static final int fastscroll_margin;
  public static final int fastscroll_minimum_range;
  public static final int item_touch_helper_max_drag_scroll_per_frame;
  public static final int item_touch_helper_swipe_escape_max_velocity;
  public static final int item_touch_helper_swipe_escape_velocity;
  public static final int notification_action_icon_size = 2131165684;
  public static final int notification_action_text_size = 2131165685;
  public static final int notification_big_circle_margin = 2131165686;
  public static final int notification_content_margin_start = 2131165687;
  public static final int notification_large_icon_height = 2131165688;
  public static final int notification_large_icon_width = 2131165689;
  public static final int notification_main_column_padding_top = 2131165690;
  public static final int notification_media_narrow_margin = 2131165691;
  public static final int notification_right_icon_size = 2131165692;
  public static final int notification_right_side_padding_top = 2131165693;
  public static final int notification_small_icon_background_padding = 2131165694;
  public static final int notification_small_icon_size_as_large = 2131165695;
  public static final int notification_subtext_size = 2131165696;
  public static final int notification_top_pad = 2131165697;
  public static final int notification_top_pad_large_text = 2131165698;

  /**
   * Each blank final must be assigned exactly once here before class initialization ends; the
   * order does not matter because no assignment reads another field.
   */
  static
  {
    item_touch_helper_max_drag_scroll_per_frame = 2131165448;
    item_touch_helper_swipe_escape_velocity = 2131165450;
    item_touch_helper_swipe_escape_max_velocity = 2131165449;
    fastscroll_default_thickness = 2131165437;
    fastscroll_margin = 2131165438;
    fastscroll_minimum_range = 2131165439;
  }
}
