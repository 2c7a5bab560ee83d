/*
 * Holds a list of ItemInfo: a fills items from the result of the qo4 stream's h, b passes items to
 * the to4 stream's i, and d appends nothing.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemList extends vo4 implements Cloneable {

    public static ArrayList<ItemInfo> cache_items;


    public ArrayList<ItemInfo> items = null;

    public ItemList() {

    }


    @Override
    public final void a(qo4 inputStream) {
        // cache_items is static, built once with one new ItemInfo and shared by every instance as
        // the first argument to h.
        if (cache_items == null) {
            cache_items = new ArrayList<ItemInfo>();
            ItemInfo item = new ItemInfo();
            cache_items.add(item);
        }

        this.items = (ArrayList) inputStream.h(cache_items, 0, true);
    }


    @Override
    public final void b(to4 outputStream) {
        outputStream.i(this.items, 0);
    }


    @Override
    public final void d(StringBuilder builder, int indent) {

    }
}
