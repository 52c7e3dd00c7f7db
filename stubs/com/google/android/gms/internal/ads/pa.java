// Stand-in for the Mobile Ads SDK's internal listener of network request errors.
package com.google.android.gms.internal.ads;

public interface pa {
    void a(ua error);
}
