package callbacks;

import ads.AdShowListener;
import app.ads.AppOpenAdManager;

/**
 * The app-open ad's completion listener. The manager clears its own state before telling it, so
 * nothing is left to do here.
 */
public final class AdDismissHandler implements AdShowListener {
    public final AppOpenAdManager manager;

    public AdDismissHandler(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowComplete() {
    }
}
