// Stand-in for the Mobile Ads SDK's interstitial load callback.
package interstitial;

import mobileads.LoadError;

public abstract class InterstitialLoadCallback {
    /** Gets the loaded Interstitial. */
    public abstract void onLoaded(Object loadedAd);

    public abstract void onLoadFailed(LoadError error);
}
