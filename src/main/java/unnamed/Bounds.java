/*
 * A rectangle of integer edges plus a ratio; width and height are edge differences and turn
 * negative when edges are reversed.
 */
package unnamed;

public class Bounds {
    public int left;

    public int top;

    public int right;

    public int bottom;

    public float ratio;


    public int getWidth() {
        return right - left;
    }

    public int getHeight() {
        return bottom - top;
    }

}
