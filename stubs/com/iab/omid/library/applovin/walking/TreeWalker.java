// Stand-in for an internal type of the Open Measurement SDK, which is not served here.
package com.iab.omid.library.applovin.walking;

/** Walks the view tree of the ad sessions: h() starts, g() pauses, j() stops. */
public class TreeWalker {
    private static final TreeWalker instance = new TreeWalker();

    public String state = "stopped";

    public static TreeWalker getInstance() {
        return instance;
    }

    public void g() {
        state = "paused";
    }

    public void h() {
        state = "running";
    }

    public void j() {
        state = "stopped";
    }
}
