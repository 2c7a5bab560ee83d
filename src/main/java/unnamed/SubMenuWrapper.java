package unnamed;

import android.view.SubMenu;

/**
 * Joins MenuBase and the platform SubMenu into one type without adding any members.
 */
public interface SubMenuWrapper extends MenuBase, SubMenu {
}
