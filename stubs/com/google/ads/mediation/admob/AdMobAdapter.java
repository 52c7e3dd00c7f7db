// Stand-in for the Mobile Ads mediation adapter class: only used as the key of network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
