package e2;

import com.renvaren.guru365.R;

/**
 * The drawer's pages and the markers of links that belong to other apps.
 */
public final class DrawerMenuData {
    /**
     * titles, icons and urls are parallel: entry i uses titles[i], icons[i] and urls[i], so all
     * three must keep the same length and order.
     */
    public static final Object[] titles = {
            "Home", "News", "Guides", "Videos", "Community", "About", "Contact"};

    /** A drawable id per entry; 0 means no icon. */
    public static final int[] icons = {
            R.drawable.ic_page, R.drawable.ic_page, R.drawable.ic_page, R.drawable.ic_page,
            R.drawable.ic_page, R.drawable.ic_page, R.drawable.ic_page};

    public static final String[] urls = {
            "https://example.com/", "https://example.com/news", "https://example.com/guides",
            "https://example.com/videos", "https://example.com/community", "https://example.com/about",
            "https://example.com/contact"};

    public static final String[] externalUrlMarkers = {
            "market://", "play.google.com", "mailto:", "tel:", "sms:", "geo:", "whatsapp:",
            "intent://", "maps.google.com", "youtube.com", "t.me/"};
}
