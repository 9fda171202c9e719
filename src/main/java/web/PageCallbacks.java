package web;

/**
 * What an AdvancedWebView reports to; the page fragment implements it.
 */
public interface PageCallbacks {
}
