package ads;

/**
 * Told when a full-screen ad has gone, whether it was dismissed or failed to show.
 */
public interface AdShowListener {
    /**
     * Called once the ad is gone either way; the call does not say which.
     */
    void onAdShowComplete();
}
