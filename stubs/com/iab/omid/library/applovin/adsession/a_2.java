// Stand-in for an internal type of the Open Measurement SDK, which is not served here.
package com.iab.omid.library.applovin.adsession;

import com.iab.omid.library.applovin.publisher.AdSessionStatePublisher;

/** An ad session: its id and the publisher of its state. */
public class a_2 {
    private final String id;
    private final AdSessionStatePublisher publisher = new AdSessionStatePublisher();

    public a_2(String id) {
        this.id = id;
    }

    public AdSessionStatePublisher getAdSessionStatePublisher() {
        return publisher;
    }

    public String getAdSessionId() {
        return id;
    }
}
