/*
 * Implemented by the screen; BannerAd calls these, not the screen itself.
 */
package core;

/**
 * Screen that hosts a banner: BannerAd reads its height and tells it about the banner's state.
 */
public interface Listener {
    int getScreenHeight();

    void onAdStateChanged();

    void onAdContainerFound();
}
