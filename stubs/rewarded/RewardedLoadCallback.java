// Stand-in for the Mobile Ads SDK's rewarded ad load callback.
package rewarded;

import mobileads.LoadError;

public abstract class RewardedLoadCallback {
    /** Gets the loaded Rewarded. */
    public abstract void onLoaded(Object loadedAd);

    public abstract void onLoadFailed(LoadError error);
}
