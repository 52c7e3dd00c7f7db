// Stand-in for the Mobile Ads SDK's internal network error.
package com.google.android.gms.internal.ads;

public class ua extends Exception {
    public ua(String message) {
        super(message);
    }
}
