/*
 * Declares named int constants for compat button/control and notification dimensions, grouped by
 * name prefix, with consecutive values inside each group. Because they are static final
 * primitives, Java inlines them into callers at compile time, so a changed value only reaches code
 * compiled against it.
 */
package unnamed;

public final class DimenRes {
  public static final int compat_button_inset_horizontal_material = 2131165271;

  public static final int compat_button_inset_vertical_material = 2131165272;

  public static final int compat_button_padding_horizontal_material = 2131165273;

  public static final int compat_button_padding_vertical_material = 2131165274;

  public static final int compat_control_corner_material = 2131165275;

  public static final int compat_notification_large_icon_max_height = 2131165276;

  public static final int compat_notification_large_icon_max_width = 2131165277;

  /**
   * Numbering jumps between the compat group and this notification group, so the values are not
   * contiguous across the whole class.
   */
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
}
