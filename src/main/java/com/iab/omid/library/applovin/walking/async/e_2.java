/*
 * Async step that turns the inherited d into a string in the background. On completion, it gives
 * that string, together with the inherited e, to the state publisher of each ad session whose id c
 * contains. It then hands the string to the superclass's a(String).
 */
package com.iab.omid.library.applovin.walking.async;

import java.util.HashSet;

import org.json.JSONObject;

public class e_2 extends a_2 {
    private void b(String parsedString) {
        com.iab.omid.library.applovin.internal.c_2 manager = com.iab.omid.library.applovin.internal.c_2.c();
        // A null manager means no session gets the string, but a(String) still calls super.a
        // afterwards.
        if (manager != null) {
            for (com.iab.omid.library.applovin.adsession.a_2 session : manager.b()) {
                if (c.contains(session.getAdSessionId())) {
                    session.getAdSessionStatePublisher().a(parsedString, e);
                }
            }
        }
    }

    public e_2(b.b_2 callback, HashSet<String> hashSet, JSONObject rootView, long timeStamp) {
        super(callback, hashSet, rootView, timeStamp);
    }

    @Override // com.iab.omid.library.applovin.walking.async.a_2
    public void a(String s) {
        // Sessions receive the string before the superclass handles it.
        b(s);
        super.a(s);
    }

    /**
     * params is ignored, so the result depends only on d.
     */
    public String a(Object... params) {
        return d.toString();
    }

    @Override
    public Object doInBackground(Object[] params) {
        return a(params);
    }

    @Override
    public void onPostExecute(Object result) {
        // Casting to String matches what doInBackground returns through a(Object...).
        a((String) result);
    }
}
