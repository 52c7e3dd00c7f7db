// Stand-in for the Mobile Ads SDK's internal type for the response of an ad request (only named, no members used).
package com.google.android.gms.internal.ads;

public class vu2 {
}
