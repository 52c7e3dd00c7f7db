// Stand-in for the Mobile Ads SDK's entry point: initialising reports completion on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Posts onInitializationComplete to the main looper; never calls it inside this call. */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        // The listener gets an empty status at once, while the SDK calls it only once adapters
        // finish initialising.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onInitializationComplete(new InitializationStatus());
            }
        });
    }
}
