// Stand-in for an internal type of the Open Measurement SDK, which is not served here.
package com.iab.omid.library.applovin.internal;

public class d_2 {
    /** Hears whether the app is in the foreground. */
    public interface a_2 {
        void a(boolean foreground);
    }
}
