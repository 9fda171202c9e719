package callbacks;

import ads.AdShowListener;
import app.ads.AppOpenAdManager;

/**
 * The app-open ad's completion listener. The manager clears its own state before telling it, so
 * nothing is left to do here.
 */
public final class AdDismissHandler implements AdShowListener {
    /**
     * The manager is accepted but not stored: nothing here reads it.
     */
    public AdDismissHandler(AppOpenAdManager manager) {
    }

    /**
     * An empty body: a finished ad needs no response from this listener.
     */
    @Override
    public void onAdShowComplete() {
    }
}
