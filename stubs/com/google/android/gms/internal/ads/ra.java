// Stand-in for the Mobile Ads SDK's internal parsed network response: a result and its cache entry.
package com.google.android.gms.internal.ads;

public class ra {
    public final Object result;
    public final ib cacheEntry;

    private ra(Object result, ib cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
    }

    public static ra b(Object result, ib cacheEntry) {
        return new ra(result, cacheEntry);
    }
}
