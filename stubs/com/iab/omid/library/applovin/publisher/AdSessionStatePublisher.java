// Stand-in for an internal type of the Open Measurement SDK, which is not served here.
package com.iab.omid.library.applovin.publisher;

/** Keeps the last volume and the last state sent to the ad's page. */
public class AdSessionStatePublisher {
    public float volume;
    public String state;
    public long timestamp;

    public void a(float volume) {
        this.volume = volume;
    }

    public void a(String state, long timestamp) {
        this.state = state;
        this.timestamp = timestamp;
    }
}
