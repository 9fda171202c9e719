// Stand-in for an internal type of the Open Measurement SDK, which is not served here.
package com.iab.omid.library.applovin.walking.async;

public class b {
    /** Provides the state that the tasks send. */
    public interface b_2 {
    }
}
