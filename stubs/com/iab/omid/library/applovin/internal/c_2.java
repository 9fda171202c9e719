// Stand-in for an internal type of the Open Measurement SDK, which is not served here.
package com.iab.omid.library.applovin.internal;

import com.iab.omid.library.applovin.adsession.a_2;

import java.util.ArrayList;
import java.util.Collection;

/** The live ad sessions. */
public class c_2 {
    private static final c_2 instance = new c_2();

    public final Collection<a_2> sessions = new ArrayList<>();

    public static c_2 c() {
        return instance;
    }

    public Collection<a_2> a() {
        return sessions;
    }

    public Collection<a_2> b() {
        return sessions;
    }
}
