// Stand-in for an internal type of the Open Measurement SDK, which is not served here.
package com.iab.omid.library.applovin.devicevolume;

/** Hears the device volume, as a level from 0 to 1. */
public interface c_2 {
    void a(float volume);
}
