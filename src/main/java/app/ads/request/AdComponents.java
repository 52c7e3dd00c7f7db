/*
 * Declares the three parts that an ad request yields, namely the ad, its options and its response,
 * and each subclass supplies them.
 */
package app.ads.request;

import com.google.android.gms.internal.ads.gn1;
import com.google.android.gms.internal.ads.vu2;
import com.google.android.gms.internal.ads.zb3;

public abstract class AdComponents {
    public abstract gn1 getAd();
    public abstract zb3 getAdOptions();
    public abstract vu2 getAdResponse();
}
