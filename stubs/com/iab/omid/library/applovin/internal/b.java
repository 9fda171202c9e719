// Stand-in for an internal type of the Open Measurement SDK, which is not served here.
package com.iab.omid.library.applovin.internal;

/** The app's foreground state: a() names its listener, e() starts watching, f() stops. */
public class b {
    private static final b instance = new b();

    public d_2.a_2 listener;
    public boolean started;

    public static b g() {
        return instance;
    }

    public void a(d_2.a_2 listener) {
        this.listener = listener;
    }

    public void e() {
        started = true;
    }

    public void f() {
        started = false;
    }
}
