package unnamed;

import android.graphics.Rect;
import android.view.Gravity;

/**
 * 封装系统 {@link android.view.Gravity} 相关计算的工具类。
 */
public final class GravityUtil {

    /**
     * 调用 Gravity.apply()。
     *
     * <p>
     * 按系统规则计算 child View 在容器中的位置，并将结果写入目标矩形。
     * 处理 gravity 的绝对化（START/END → LEFT/RIGHT）与布局方向。
     * </p>
     *
     * @param gravity    写入目标 Rect 的 gravity 值
     * @param width      child 宽度
     * @param height     child 高度
     * @param container  参考容器矩形（宿主区域）
     * @param outRect    计算结果写入的矩形
     * @param layoutDirection 当前布局方向
     *                        （{@link android.view.View#LAYOUT_DIRECTION_LTR}/RTL）
     */
    public static void applyGravity(int gravity,
                                    int width, int height,
                                    Rect container,
                                    Rect outRect,
                                    int layoutDirection) {
        GravityHelper.applyToRect(gravity, width, height, container, outRect, layoutDirection);
    }

    /**
     * 调用 Gravity.getAbsoluteGravity()。
     *
     * <p>
     * 将相对 gravity（START/END）转换为绝对 gravity（LEFT/RIGHT）。
     * </p>
     *
     * @param gravity          原始 gravity
     * @param layoutDirection  当前布局方向
     *                         （{@link android.view.View#LAYOUT_DIRECTION_LTR}/RTL）
     * @return 转换后的绝对 gravity
     */
    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        return Gravity.getAbsoluteGravity(gravity, layoutDirection);
    }

    /**
     * 内部帮助类，直接调用 Gravity 的各个重载。
     */
    public static class GravityHelper {

        /**
         * 不带偏移量的 Gravity.apply() 重载。
         */
        public static void applyToRect(int gravity,
                                int width, int height,
                                Rect container,
                                Rect outRect,
                                int layoutDirection) {
            Gravity.apply(gravity, width, height, container, outRect, layoutDirection);
        }

        /**
         * 带 xAdj / yAdj 的 Gravity.apply() 重载。
         * <p>
         * 可精细控制 child 最终位置的偏移量。
         * </p>
         */
        public static void applyWithOffsets(int gravity,
                                     int width, int height,
                                     Rect container,
                                     int xAdj, int yAdj,
                                     Rect outRect,
                                     int layoutDirection) {
            Gravity.apply(gravity,
                    width, height,
                    container,
                    xAdj, yAdj,
                    outRect,
                    layoutDirection);
        }

        /**
         * 调用 Gravity.applyDisplay()，针对屏幕显示区域应用 gravity。
         */
        public static void applyDisplay(int gravity,
                                  Rect display,
                                  Rect inoutRect,
                                  int layoutDirection) {
            Gravity.applyDisplay(gravity, display, inoutRect, layoutDirection);
        }
    }
}
