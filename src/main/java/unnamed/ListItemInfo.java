/*
 * Contract for a list entry that supplies its text, an icon resource id and a count.
 */
package unnamed;

public interface ListItemInfo {

    String getText();

    int getIconRes();

    int getCount();
}
