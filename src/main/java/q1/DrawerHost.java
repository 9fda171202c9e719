/*
 * Receives a tapped drawer entry together with its menu item.
 */
package q1;

import android.view.MenuItem;

public interface DrawerHost {
    void openDrawerItem(DrawerItem drawerItem, MenuItem menuItem);
}
