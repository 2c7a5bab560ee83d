/*
 * Pairs an int array with index constants: each WheelView_wheel_* constant gives the position of
 * its entry within the WheelView array. The 22 entries are indexed 0 to 21 in alphabetical order
 * of the constant names, so the array order and the indices must change together.
 */
package unnamed;

public final class WheelViewStyleable {
  /**
   * For example, WheelView_wheel_itemTextSize is 17, so its entry is WheelView[17]; inserting an
   * entry earlier in the array would shift every later index.
   */
  public static final int[] WheelView = new int[] {
    2130969883, 2130969884, 2130969885, 2130969886, 
    2130969887, 2130969888, 2130969889, 2130969890, 
    2130969891, 2130969892, 2130969893, 2130969894, 
    2130969895, 2130969896, 2130969897, 2130969898, 
    2130969899, 2130969900, 2130969901, 2130969902, 
    2130969903, 2130969904};

  public static final int WheelView_wheel_atmosphericEnabled = 0;

  public static final int WheelView_wheel_curtainColor = 1;

  public static final int WheelView_wheel_curtainCorner = 2;

  public static final int WheelView_wheel_curtainEnabled = 3;

  public static final int WheelView_wheel_curtainRadius = 4;

  public static final int WheelView_wheel_curvedEnabled = 5;

  public static final int WheelView_wheel_curvedIndicatorSpace = 6;

  public static final int WheelView_wheel_curvedMaxAngle = 7;

  public static final int WheelView_wheel_cyclicEnabled = 8;

  public static final int WheelView_wheel_indicatorColor = 9;

  public static final int WheelView_wheel_indicatorEnabled = 10;

  public static final int WheelView_wheel_indicatorSize = 11;

  public static final int WheelView_wheel_itemSpace = 12;

  public static final int WheelView_wheel_itemTextAlign = 13;

  public static final int WheelView_wheel_itemTextBoldSelected = 14;

  public static final int WheelView_wheel_itemTextColor = 15;

  public static final int WheelView_wheel_itemTextColorSelected = 16;

  public static final int WheelView_wheel_itemTextSize = 17;

  public static final int WheelView_wheel_itemTextSizeSelected = 18;

  public static final int WheelView_wheel_maxWidthText = 19;

  public static final int WheelView_wheel_sameWidthEnabled = 20;

  public static final int WheelView_wheel_visibleItemCount = 21;
}
