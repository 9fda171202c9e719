/*
 * Receives the AdMob SDK initialization callback and ignores it; the int constructor argument is
 * not stored.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdMobInitListener implements OnInitializationCompleteListener {
    public AdMobInitListener(int i) {}

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
