package unnamed;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;

/**
 * Registers listeners for item drag and item swipe callbacks.
 */
public interface DragSwipeListenerHost {

    /*
     * Sets an OnItemDragListener for item drag callbacks
     */
    void setOnItemDragListener(OnItemDragListener listener);

    /*
     * Sets an OnItemSwipeListener for item swipe callbacks
     */
    void setOnItemSwipeListener(OnItemSwipeListener listener);

}
