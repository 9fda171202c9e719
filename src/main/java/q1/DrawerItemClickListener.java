/*
 * Ties one drawer entry's data to its menu item, so a tap on the item reaches the host of the
 * DrawerMenu given here.
 */
package q1;

import android.view.MenuItem;

import i1.DrawerMenu;

/**
 * Hands a click on a drawer entry to the menu's host.
 */
public final class DrawerItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final DrawerMenu drawerMenu;
    public final DrawerItem drawerItem;

    public DrawerItemClickListener(DrawerMenu drawerMenu, DrawerItem drawerItem) {
        this.drawerMenu = drawerMenu;
        this.drawerItem = drawerItem;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        drawerMenu.host.openDrawerItem(drawerItem, menuItem);
        // Returning true marks the click as handled, so the menu takes no default action for the
        // item.
        return true;
    }
}
