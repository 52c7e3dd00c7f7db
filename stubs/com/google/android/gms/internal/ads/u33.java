// Stand-in for the Mobile Ads SDK's internal one-argument function type.
package com.google.android.gms.internal.ads;

public interface u33 {
    Object a(Object input);
}
