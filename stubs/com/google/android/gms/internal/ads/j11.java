// Stand-in for the Mobile Ads SDK's internal type for the extras of an ad request (only named, no members used).
package com.google.android.gms.internal.ads;

public class j11 {
}
