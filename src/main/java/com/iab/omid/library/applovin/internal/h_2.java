/*
 * Single shared instance that keeps the last volume value and pushes each new value to the ad
 * sessions in the c_2 registry. a(Context) must run first, since it builds the volumeObserver that
 * d() and e() call; it passes this as the listener. a(boolean) switches TreeWalker between h() and
 * g(). b() returns the stored volume.
 */
package com.iab.omid.library.applovin.internal;

import android.content.Context;
import android.os.Handler;

import com.iab.omid.library.applovin.walking.TreeWalker;

public class h_2 implements com.iab.omid.library.applovin.devicevolume.c_2, d_2.a_2 {
    /**
     * Created by the first c() call and returned on every later call.
     */
    private static h_2 instance;
    private com.iab.omid.library.applovin.devicevolume.d_2 volumeObserver;
    private final com.iab.omid.library.applovin.devicevolume.e_2 volumeController;
    private c_2 sessionRegistry;
    private final com.iab.omid.library.applovin.devicevolume.b settings;
    /**
     * Last value passed to a(float), returned by b(); it stays 0.0f until the first call.
     */
    private float volume = 0.0f;

    public h_2(com.iab.omid.library.applovin.devicevolume.e_2 volumeController, com.iab.omid.library.applovin.devicevolume.b settings) {
        this.volumeController = volumeController;
        this.settings = settings;
    }

    /**
     * Calls c_2.c() once and caches the result; a null result is fetched again on the next call.
     */
    private c_2 a() {
        if (sessionRegistry == null)
            sessionRegistry = c_2.c();
        return sessionRegistry;
    }

    @Override
    public void a(float volume) {
        this.volume = volume;
        // Every session that the registry's a() returns gets the same value, and the value is
        // stored before the loop.
        for (com.iab.omid.library.applovin.adsession.a_2 session : a().a()) {
            session.getAdSessionStatePublisher().a(volume);
        }
    }

    /**
     * Must run before d() or e(), which both use the volumeObserver field set here.
     */
    public void a(Context context) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one.
        volumeObserver = volumeController.a(new Handler(), context, settings.a(), this);
    }

    @Override
    public void a(boolean z) {
        // true calls TreeWalker h(), false calls g().
        if (z) {
            TreeWalker.getInstance().h();
            return;
        }
        TreeWalker.getInstance().g();
    }

    public static h_2 c() {
        if (instance == null) {
            // The settings and controller are default-built only here, on the first call.
            com.iab.omid.library.applovin.devicevolume.b settings = new com.iab.omid.library.applovin.devicevolume.b();
            com.iab.omid.library.applovin.devicevolume.e_2 volumeController = new com.iab.omid.library.applovin.devicevolume.e_2();
            instance = new h_2(volumeController, settings);
        }
        return instance;
    }

    public float b() {
        return this.volume;
    }

    /**
     * d() and e() reach b.g() and TreeWalker in different orders, but volumeObserver is always
     * called last.
     */
    public void d() {
        b.g().a(this);
        b.g().e();
        TreeWalker.getInstance().h();
        this.volumeObserver.c();
    }

    public void e() {
        TreeWalker.getInstance().j();
        b.g().f();
        this.volumeObserver.d();
    }
}
