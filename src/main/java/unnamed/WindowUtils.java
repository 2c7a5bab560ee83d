/*
 * AWT and Swing helpers for window placement: the usable top-left of a window's screen, the
 * bounding box of all screens, a normal-bounds rectangle kept per window, and a resizability
 * check. setNormalBounds and getNormalBounds share the root pane client property key
 * "WindowState.normalBounds", so only a JFrame can hold a value.
 */
package unnamed;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JFrame;

public final class WindowUtils {

    /**
     * @param window The window whose screen is used
     * @return The top-left corner of the usable area (bounds minus insets) of the window's screen.
     */
    public static Point getWindowLocation(Window window) {
        GraphicsConfiguration configuration = window.getGraphicsConfiguration();

        Rectangle bounds = configuration.getBounds();
        // Insets leave out screen edges such as a taskbar; a screen at x 1920 with a 40-pixel left
        // inset gives x 1960.
        Insets insets = window.getToolkit().getScreenInsets(configuration);

        int x = bounds.x + insets.left;
        int y = bounds.y + insets.top;
        return new Point(x, y);
    }

    public static Rectangle getScreenBounds() {
        // new Rectangle() sits at 0,0 with zero size, so the union covers the origin too; two
        // 1920x1080 screens side by side give 0,0,3840,1080.
        Rectangle bounds = new Rectangle();
        GraphicsEnvironment graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
        for (GraphicsDevice device : graphicsEnvironment.getScreenDevices()) {
            GraphicsConfiguration configuration = device.getDefaultConfiguration();
            bounds = bounds.union(configuration.getBounds());
        }

        return bounds;
    }

    public static void setNormalBounds(Window window, Rectangle bounds) {
        if (window instanceof JFrame) {
            JFrame frame = (JFrame) window;
            frame.getRootPane().putClientProperty("WindowState.normalBounds", bounds);
        }
    }

    public static Rectangle getNormalBounds(Window window) {
        if (window instanceof JFrame) {
            JFrame frame = (JFrame) window;
            Object bounds = frame.getRootPane().getClientProperty("WindowState.normalBounds");
            // A missing or non-Rectangle property gives null, as does any window that is not a
            // JFrame.
            if (bounds instanceof Rectangle) {
                return (Rectangle) bounds;
            }
        }
        return null;
    }

    public static boolean isWindowResizable(Window window) {
        if (window instanceof Frame) {
            return ((Frame) window).isResizable();
        } else if (window instanceof Dialog) {
            return ((Dialog) window).isResizable();
        }
        // A window that is neither a Frame nor a Dialog is reported as resizable.
        return true;
    }
}
