// Stand-in for an internal type of the Open Measurement SDK, which is not served here.
package com.iab.omid.library.applovin.devicevolume;

/** Turns a stream volume into a level from 0 to 1. */
public class a_2 {
    public float a(int volume, int maxVolume) {
        return maxVolume <= 0 ? 0f : Math.min(1f, (float) volume / maxVolume);
    }
}
