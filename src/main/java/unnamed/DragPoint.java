/*
 * Holds one point of a drag gesture as a rectangle with its centre, an id, a selection state and
 * the ImageView that shows it, and setState changes both the stored state and that view's
 * background. equals and hashCode compare only the four edges and the image, so id, state and the
 * centre play no part in equality.
 */
package unnamed;

import android.widget.ImageView;

import com.philips.easykey.lock.R;

public class DragPoint {

    //定义点的四边坐标和中心的坐标
    public int leftX, rightX, topY, bottomY, centerX, centerY;

    //定义当前点的状态
    public int state;

    public int getBottomY() {
        return bottomY;
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public int getLeftX() {
        return leftX;
    }

    public int getId() {
        return id;
    }

    //定义当前点的id
    public int id;
    //定义点的样式
    public ImageView image;

    //构造方法
    public DragPoint(int leftX, int rightX, int topY, int bottomY, ImageView image, int id) {
        this.leftX = leftX;
        this.rightX = rightX;
        this.topY = topY;
        this.bottomY = bottomY;
        this.image = image;
        //计算出中心坐标
        this.centerX = (leftX + rightX) / 2;
        this.centerY = (topY + bottomY) / 2;
        this.id = id;
    }


    public int getRightX() {
        return rightX;
    }


    public int getTopY() {
        return topY;
    }


    public int getState() {
        return state;
    }

    /**
     * 设置当前点的状态
     *
     * @param state 0 未选中状态 1 选中状态 2 红色圆形状态
     */
    public void setState(int state) {
        this.state = state;
        // Any state other than 0, 1 or 2 is still stored in the field but leaves the background
        // unchanged.
        switch (state) {
            case 0: {
                image.setBackgroundResource(R.mipmap.drag_gesture_blue_unselect);
                break;
            }
            case 1: {
                image.setBackgroundResource(R.mipmap.drag_gesture_blue);
                break;
            }
            case 2: {
                image.setBackgroundResource(R.drawable.red_big_round);
                break;
            }
        }
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        DragPoint other = (DragPoint) obj;
        if (bottomY != other.bottomY)
            return false;
        // ImageView does not override equals, so this is object identity: two points wrapping
        // different views never compare equal, even with the same bounds.
        if (image == null) {
            if (other.image != null)
                return false;
        } else if (!image.equals(other.image))
            return false;
        if (leftX != other.leftX)
            return false;
        if (rightX != other.rightX)
            return false;
        if (topY != other.topY)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal points get equal hash codes; a null image
        // contributes 0.
        final int prime = 31;
        int result = 1;
        result = prime * result + bottomY;
        result = prime * result + ((image == null) ? 0 : image.hashCode());
        result = prime * result + leftX;
        result = prime * result + rightX;
        result = prime * result + topY;
        return result;
    }

    @Override
    public String toString() {
        return "Point [leftX=" + leftX + ", rightX=" + rightX + ", topY=" + topY + ", bottomY=" + bottomY + "]";

    }

}
