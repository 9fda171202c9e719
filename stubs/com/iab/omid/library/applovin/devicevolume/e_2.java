// Stand-in for an internal type of the Open Measurement SDK, which is not served here.
package com.iab.omid.library.applovin.devicevolume;

import android.content.Context;
import android.os.Handler;

public class e_2 {
    public d_2 a(Handler handler, Context context, a_2 converter, c_2 listener) {
        return new d_2(handler, context, converter, listener);
    }
}
