/*
 * Declares setters that install item and child-view click and long-click listeners, so callers can
 * register handlers without depending on a concrete adapter class.
 */
package unnamed;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

public interface OnItemListenerRegistry {
    void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener);

    void setOnItemChildLongClickListener(OnItemChildLongClickListener onItemChildLongClickListener);

    void setOnItemClickListener(OnItemClickListener onItemClickListener);

    void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener);
}
