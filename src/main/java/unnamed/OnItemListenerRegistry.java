package unnamed;

/**
 * One setter per gesture: click or long click, on an item or on a child view within it.
 */
public interface OnItemListenerRegistry {
    void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener);

    void setOnItemChildLongClickListener(OnItemChildLongClickListener onItemChildLongClickListener);

    void setOnItemClickListener(OnItemClickListener onItemClickListener);

    void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener);
}
