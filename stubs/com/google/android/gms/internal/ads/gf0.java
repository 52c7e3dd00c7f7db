// Stand-in for the Mobile Ads SDK's internal logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class gf0 {
    static final String TAG = "Ads";

    private gf0() {
    }

    /** Logs an error with its exception. */
    public static void e(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
