// Stand-in for the Mobile Ads SDK's internal type for the options of a built ad (only named, no members used).
package com.google.android.gms.internal.ads;

public class zb3 {
}
