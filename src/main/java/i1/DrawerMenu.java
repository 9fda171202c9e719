package i1;

import android.view.Menu;
import android.view.MenuItem;

import java.util.LinkedHashMap;
import java.util.Map;

import q1.DrawerHost;
import q1.DrawerItem;

/**
 * The drawer's menu, each entry mapped to its item in the order added.
 */
public final class DrawerMenu {
    public final Menu menu;
    public final DrawerHost host;
    public final Map<MenuItem, DrawerItem> itemMap = new LinkedHashMap<>();

    /**
     * The host receives every click on this menu's entries.
     */
    public DrawerMenu(Menu menu, DrawerHost host) {
        this.menu = menu;
        this.host = host;
    }
}
