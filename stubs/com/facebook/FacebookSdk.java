// Stand-in for the Facebook SDK, which can't be had here: it only keeps the context it is given.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context sContext;

    public static void sdkInitialize(Context context) {
        sContext = context;
    }
}
