/*
 * Callbacks a WheelView listener gets when scrolling starts, changes state, moves by an offset, or
 * selects a position.
 */
package unnamed;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public interface WheelScrollListener {
    void onWheelScrollStarted(WheelView wheelView);

    void onWheelScrollStateChanged(WheelView wheelView, int oldState);

    void onWheelScrolled(WheelView wheelView, int offset);

    void onWheelSelected(WheelView wheelView, int position);
}
