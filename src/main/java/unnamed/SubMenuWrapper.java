package unnamed;

import android.view.SubMenu;
import androidx.core.internal.view.SupportMenu;

/**
 * Joins SupportMenu and the platform SubMenu into one type without adding any members.
 */
public interface SubMenuWrapper extends SupportMenu, SubMenu {
}
