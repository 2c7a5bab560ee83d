/*
 * Carries a zoom request as a focus point, a crop size and a crop aspect ratio, set once in the
 * constructor and read through getters, with no setters.
 */
package unnamed;

import android.util.Rational;

/**
 * 传递的缩放信息。
 */
public class ZoomArea {
    private float            focusX;
    private float           focusY ;
    private float              zoomSize;
    private Rational aspectRatio;

    /**
     * Values are stored as given with no range checks, and a null aspectRatio is kept.
     */
    public ZoomArea(float focusX, float focusY,float zoomSize, Rational aspectRatio) {
        this.focusX = focusX;
        this.focusY = focusY;
        this.zoomSize = zoomSize;
        this.aspectRatio = aspectRatio;
    }

    /**
     * 缩放区域裁剪框（大小）。
     */
    public float  getZoomSize() {
        return zoomSize;
    }

    /**
     * 裁剪框宽高比。
     */
    public Rational getAspectRatio() {
        return aspectRatio;
    }
    /**
     * 焦点 X 坐标。
     */
    public float  getFocusX() {
        return focusX;
    }

    /**
     * 焦点 Y 坐标。
     */
    public float getFocusY() {
        return focusY;
    }
}
