/*
 * Holds the address that a drawer entry opens; it is set once.
 */
package q1;

public final class DrawerItem {
    public final String url;

    public DrawerItem(String url) {
        this.url = url;
    }
}
