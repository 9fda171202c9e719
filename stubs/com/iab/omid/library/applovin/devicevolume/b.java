// Stand-in for an internal type of the Open Measurement SDK, which is not served here.
package com.iab.omid.library.applovin.devicevolume;

public class b {
    public a_2 a() {
        return new a_2();
    }
}
