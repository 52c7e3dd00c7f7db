/*
 * Four ad-type flags, with banner, interstitial and native on by default and rewarded off; only
 * interstitial and rewarded can be read here.
 */
package app.ads;

import java.io.Serializable;

/**
 * Flags de visibilidad de anuncios.
 */
public class AdVisibility implements Serializable {
    private boolean showBanner = true;
    private boolean showInterstitial = true;
    private boolean showNative = true;
    private boolean showRewarded = false;

    public boolean isInterstitialEnabled() {
        return showInterstitial;
    }

    public boolean isRewardedEnabled() {
        return showRewarded;
    }
}
