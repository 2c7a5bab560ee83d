/*
 * Sets up the status bar of one activity: static helpers measure the status and action bars and
 * set transparent or resource colors, while an instance collects options in public fields that
 * apply() carries out. apply() first sets window flags and a base color, then paints the bar with
 * a color or drawable, then handles drawer layouts and toolbar padding. Each step that pads the
 * content frame overwrites earlier padding, so the last one wins. Drawer mode expects the content
 * root to be a DrawerLayout and contentViewId to name its main content.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.philips.easykey.lock.R;

/**
 * 状态栏工具类
 *
 */
public class StatusBarHelper {
    public Activity activity;
    /**
     * Id of the DrawerLayout's main content view; read only in drawer mode.
     */
    public int contentViewId;
    /**
     * -1 means no color; as opaque white is also -1 as an ARGB int, white cannot be applied
     * through this field.
     */
    public int statusBarColor = -1;
    public Drawable statusBarDrawable;
    //是否在DrawLayout模式
    public boolean drawerMode;
    // 工具栏填充
    public boolean toolbarPadding;







    public StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns 0 when the platform dimension is not found, so callers then pad by nothing.
     */
    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        LogUtil3.debugWithTag("getStatusBarHeight", result + "");
        return result;
    }

    // 获取 ActionBar 高度的方法
    public static int getActionBarHeight(Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
        // The theme attribute holds a complex dimension converted with display metrics, e.g. 56dp
        // at density 3.0 becomes 168 px.
        return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
    }


    /**
     * 将状态栏设置为透明
     */
    public static void makeStatusBarTransparent(Activity activity) {

        // Content then draws under both system bars, which become transparent; callers must pad
        // their own content.
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        int flagTranslucentNavigation = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        attributes.flags |= flagTranslucentNavigation;
        window.setAttributes(attributes);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor2(Activity activity, int statusColor) {
        // statusColor is a color resource id, not a color value; on API 35 and above nothing
        // changes, and a failed lookup is only printed.
        try {
            if (Build.VERSION.SDK_INT < 35) {
                Window window = activity.getWindow();
                //设置Window为LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //修改状态栏颜色
                window.setStatusBarColor(activity.getResources().getColor(statusColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static StatusBarHelper create(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public final void applyColor(Activity activity, int color) {
        //针对DrawLayout设计策略
        if (isDrawerMode()) {
            // The first child of the content frame must be a DrawerLayout, or the cast below
            // throws.
            View rootView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            LinearLayout contentParent = new LinearLayout(activity);
            contentParent.setOrientation(LinearLayout.VERTICAL);
            View view = new View(activity);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            view.setBackgroundColor(color);
            contentParent.addView(view, layoutParams);
            DrawerLayout drawerParent = (DrawerLayout) rootView;
            View oldContent = activity.findViewById(contentViewId);
            // The main content moves into a vertical LinearLayout below a status-bar-high colored
            // strip, and that wrapper goes back at index 0 so it stays the first child, drawn
            // behind the drawers.
            drawerParent.removeView(oldContent);
            contentParent.addView(oldContent, oldContent.getLayoutParams());
            drawerParent.addView(contentParent, 0);

        } else {
            ViewGroup contentView = (ViewGroup) this.activity.getWindow().getDecorView().findViewById(android.R.id.content);
            // Pads the content frame by the status bar height so views start below the now colored
            // bar.
            contentView.setPadding(0, getStatusBarHeight(this.activity), 0, 0);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * 给状态栏应用Drawable
     */
    public final void applyDrawable(Activity activity, Drawable drawable) {
        View view = new View(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        view.setBackground(drawable);
        if (isDrawerMode()) {
            View rootView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            LinearLayout contentParent = new LinearLayout(activity);
            contentParent.setOrientation(LinearLayout.VERTICAL);
            contentParent.addView(view, layoutParams);
            DrawerLayout drawerParent = (DrawerLayout) rootView;
            View oldContent = activity.findViewById(contentViewId);
            drawerParent.removeView(oldContent);
            contentParent.addView(oldContent, oldContent.getLayoutParams());
            drawerParent.addView(contentParent, 0);
        } else {
            // The strip is added directly to the decor view at the top, and the content frame is
            // padded by the same height so it is not covered.
            ViewGroup contentView1 = (ViewGroup) this.activity.getWindow().getDecorView();
            contentView1.addView(view, layoutParams);
            //根布局填充效果 需要自己设置根布局
            ViewGroup contentView = (ViewGroup) this.activity.getWindow().getDecorView().findViewById(android.R.id.content);
            contentView.setPadding(0, getStatusBarHeight(this.activity), 0, 0);
        }

    }

    /**
     * 给根布局设置 fitsSystemWindows
     *
     */
    public final void applyFitsSystemWindows(Activity activity) {
        // Does nothing when the content frame has no child.
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        View rootView = contentView.getChildAt(0);
        if (rootView != null) {
            rootView.setFitsSystemWindows(true);
            // With clipToPadding off, the drawer's children may draw into the padding under the
            // status bar.
            if (rootView instanceof DrawerLayout) {
                ((DrawerLayout) rootView).setClipToPadding(false);
            }
        }
    }

    /**
     * 设置window
     *
     */
    public final void setupWindowFlags(Activity activity) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();

        // 清除半透明状态栏标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setSystemUiVisibility replaces the whole flag set, so the later light-status-bar call
        // drops these layout flags and leaves only dark status icons.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // 设置状态栏背景颜色
        window.setStatusBarColor(Color.TRANSPARENT); // 设置为透明色，表示状态栏背景为透明

        // Below API 35 this replaces the transparent color just set with the resource color; from
        // API 35 the bar stays transparent.
        setStatusBarColor2(this.activity,  R.color.c0066A1);
    }

    /**
     * Steps run in a fixed order; toolbar padding comes last, so status bar plus action bar
     * height, e.g. 63 + 168 = 231 px, replaces any padding set by applyColor or applyDrawable.
     */
    public void apply() {
        setupWindowFlags(this.activity);
        if (statusBarColor != -1) {
            applyColor(this.activity, statusBarColor);
        }
        if (statusBarDrawable != null) {
            applyDrawable(this.activity, statusBarDrawable);
        }
        // Runs after any drawer wrapping so the DrawerLayout itself gets fitsSystemWindows.
        if (isDrawerMode()) {
            applyFitsSystemWindows(this.activity);
        }
        if (isToolbarPadding()) {
            ViewGroup contentView = (ViewGroup) this.activity.getWindow().getDecorView().findViewById(android.R.id.content);
            contentView.setPadding(0, getStatusBarHeight(this.activity) + getActionBarHeight(this.activity), 0, 0);
        }
    }

    public boolean isToolbarPadding() {
        return toolbarPadding;
    }

    public boolean isDrawerMode() {
        return drawerMode;
    }
}
