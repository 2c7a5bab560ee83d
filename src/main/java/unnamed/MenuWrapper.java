/*
 * Keeps one adapter per wrapped menu object: wrapMenuItem and wrapSubMenu turn CompatMenuItem and
 * SubMenuWrapper instances into MenuItemAdapter and SubMenuAdapter objects, caching them so the
 * same input yields the same adapter, and return any other item unchanged. The caches are created
 * on first use and can be emptied entirely, or have menu-item entries removed by group or by item
 * ID.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

/**
 * 包裹 {@link MenuItem} 以及 {@link SubMenu}, 封装针对 MenuItem 的常用操作
 *
 */

public abstract class MenuWrapper {
    public final Context context;
    /**
     * Both caches stay null until the first wrap of their kind, which is why every method checks
     * for null.
     */
    public IndexedArrayMap<CompatMenuItem, MenuItem> menuItemCache;
    public IndexedArrayMap<SubMenuWrapper, SubMenu> subMenuCache;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof CompatMenuItem) {
            CompatMenuItem supportMenuItem = (CompatMenuItem) menuItem;
            if (this.menuItemCache == null) {
                this.menuItemCache = new IndexedArrayMap<CompatMenuItem, MenuItem>();
            }
            MenuItem menuItemWrapper = this.menuItemCache.get(supportMenuItem);
            // A cache miss builds the adapter with the shared context and stores it, so later
            // calls return that same object.
            if (menuItemWrapper == null) {
                menuItemWrapper = new MenuItemAdapter(this.context, supportMenuItem);
                this.menuItemCache.put(supportMenuItem, menuItemWrapper);
            }
            return menuItemWrapper;
        }
        return menuItem;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof SubMenuWrapper) {
            SubMenuWrapper subMenuWrapper = (SubMenuWrapper) subMenu;
            if (this.subMenuCache == null) {
                this.subMenuCache = new IndexedArrayMap<SubMenuWrapper, SubMenu>();
            }
            SubMenu subWrapper = this.subMenuCache.get(subMenuWrapper);
            if (subWrapper == null) {
                subWrapper = new SubMenuAdapter(this.context, subMenuWrapper);
                this.subMenuCache.put(subMenuWrapper, subWrapper);
            }
            return subWrapper;
        }
        return subMenu;
    }

    public final void clearCache() {
        if (this.menuItemCache != null) {
            this.menuItemCache.clear();
        }
        if (this.subMenuCache != null) {
            this.subMenuCache.clear();
        }
    }

    public final void removeItemsByGroup(int groupId) {
        if (this.menuItemCache == null) {
            return;
        }
        // After removeAt the index is stepped back so the entry now in that slot is tested too;
        // with matches at 2 and 3, both are removed.
        for (int index = 0; index < this.menuItemCache.size(); ++index) {
            if (this.menuItemCache.keyAt(index).getGroupId() == groupId) {
                this.menuItemCache.removeAt(index);
                --index;
            }
        }
    }

    public final void removeItemById(int id) {
        if (this.menuItemCache == null) {
            return;
        }
        // Only the first entry with the ID is removed; subMenuCache is left alone here and in
        // removeItemsByGroup.
        for (int index = 0; index < this.menuItemCache.size(); ++index) {
            if (this.menuItemCache.keyAt(index).getItemId() == id) {
                this.menuItemCache.removeAt(index);
                break;
            }
        }
    }
}
