// Stand-in for the Mobile Ads SDK's initialisation status: the value handed to the completion listener.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
