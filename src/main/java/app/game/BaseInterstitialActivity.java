/*
 * Loads one full-screen ad for a game activity and picks an interstitial or a rewarded ad from the
 * configured display mode. initialize must run first: it sets up the base activity, wraps the
 * config in a GameProgress, stores the exit callbacks and prepares a request builder, which may be
 * tagged for family-designed apps. The loaded ad is kept in interstitialAd or rewardedAd, and its
 * full-screen callbacks clear that field again. Dismissal calls exitGame on the stored callbacks.
 * Interstitial loads retry after failure, while rewarded loads do not.
 */
package app.game;

import mobileads.FullScreenCallback;
import mobileads.LoadError;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

import app.ads.AdConfig;
import app.ads.ViewUtils;
import core.BaseActivity;
import core.GameProgress;
import interstitial.Interstitial;
import interstitial.InterstitialLoadCallback;
import mobileads.AdFailure;
import mobileads.Request;
import rewarded.Rewarded;
import rewarded.RewardedLoadCallback;

public abstract class BaseInterstitialActivity extends BaseActivity {
    /**
     * Holds the loaded interstitial until it is shown, fails to show or is dismissed; null means
     * no interstitial is ready.
     */
    public Interstitial interstitialAd;
    private String interstitialAdUnitId;
    private String rewardedAdUnitId;
    protected Rewarded rewardedAd;
    /**
     * Builder shared across loads; it carries the family extras set in initialize and is built
     * again for every interstitial load, retries included.
     */
    private Request.Builder requestBuilder;
    protected GameProgress adConfig;
    /**
     * Counts failed interstitial loads; only initialize resets it, so a success does not restore
     * the retry budget.
     */
    private int retryCount;
    private ActivityCallbacks closeListener;
    private boolean initialized;

    /**
     * Must run before any load, because the load methods read adConfig, closeListener and
     * requestBuilder, which are set here.
     */
    public void initialize(Bundle savedInstanceState, AdConfig config,
                           ActivityCallbacks callbacks) {
        super.setUp(savedInstanceState, config);
        initialized = false;
        this.adConfig = new GameProgress(this, config);
        this.closeListener = callbacks;
        this.requestBuilder = new Request.Builder();
        // The family flag is added only when the config marks the app as designed for families and
        // ViewUtils reports family mode for this activity; otherwise requests carry no extras.
        if (adConfig.isDesignedForFamilies()) {
            if (ViewUtils.isFamilyModeEnabled(this)) {
                Bundle extras = new Bundle();
                extras.putBoolean("is_designed_for_families", true);
                // The extras stay on requestBuilder, so the build calls in loadInterstitial carry
                // them into each interstitial request.
                requestBuilder
                        .addExtras(AdMobAdapter.class, extras)
                        .build();
            }
        }
        retryCount = 0;
        // Single mode loads an interstitial and multi mode loads a rewarded ad; if the mode is
        // neither, nothing is loaded.
        if (config.getDisplayMode().isSingle()) {
            loadInterstitial();
        } else if (config.getDisplayMode().isMulti()) {
            loadRewarded();
        }
    }

    private void loadInterstitial() {
        // The unit id is trimmed so that stray spaces in the config do not end up in the id sent
        // with the request.
        interstitialAdUnitId = adConfig.getInterstitialAdUnitId().trim();
        Interstitial
                .load(this, interstitialAdUnitId, requestBuilder.build(),
                        new InterstitialLoadCallback() {
                            @Override
                            public void onLoadFailed(LoadError error) {
                                interstitialAd = null;
                                // Retries while the count is at most three, which gives one first
                                // attempt plus three retries; the fourth failure sets the count to
                                // 4 and loading stops.
                                retryCount++;
                                if (retryCount <= 3) {
                                    loadInterstitial();
                                }
                            }
                            @Override
                            public void onLoaded(Object loadedAd) {
                                onAdReady((Interstitial) loadedAd);
                            }
                            // Stores the loaded ad on the activity and installs callbacks that
                            // drop the reference, so one ad object is not kept after its single
                            // use.
                            public void onAdReady(Interstitial interstitialAd) {
                                BaseInterstitialActivity.this.interstitialAd = interstitialAd;
                                interstitialAd.setFullScreenCallback(new FullScreenCallback() {
                                    @Override
                                    public void onDismissed() {
                                        super.onDismissed();
                                        // Dismissal ends the game through the callbacks passed to
                                        // initialize.
                                        BaseInterstitialActivity.this.interstitialAd = null;
                                        closeListener.exitGame();
                                    }
                                    @Override
                                    public void onShowFailed(AdFailure
                                                        error) {
                                        super.onShowFailed(error);
                                        // A failed show clears the ad without exiting the game,
                                        // and no new load is started.
                                        BaseInterstitialActivity.this.interstitialAd = null;
                                    }
                                    @Override
                                    public void onShown() {
                                        super.onShown();
                                        // Because the field is cleared on shown, interstitialAd is
                                        // already null while the ad is on screen.
                                        BaseInterstitialActivity.this.interstitialAd = null;
                                    }
                                });
                            }
                        });
    }

    private void loadRewarded() {
        rewardedAdUnitId = adConfig.getRewardedAdUnitId().trim();
        // A new builder is used here, so the family extras on requestBuilder are not part of
        // rewarded requests.
        Request.Builder adRequest = new Request.Builder();
        Rewarded
                .load(this, rewardedAdUnitId, adRequest.build(),
                        new RewardedLoadCallback() {
                            @Override
                            public void onLoaded(Object loadedAd) {
                                onAdReady((Rewarded) loadedAd);
                            }
                            public void onAdReady(Rewarded rewardedAd) {
                                BaseInterstitialActivity.this.rewardedAd = rewardedAd;
                                rewardedAd.setFullScreenCallback(new FullScreenCallback() {
                                    @Override
                                    public void onDismissed() {
                                        // Called when fullscreen content is dismissed.
                                        System.out.println("Ad dismissed fullscreen content.");
                                        // Unlike the interstitial, the rewarded ad stays set
                                        // through onShown; it is cleared only on dismissal or on a
                                        // failed show.
                                        BaseInterstitialActivity.this.rewardedAd = null;
                                        closeListener.exitGame();
                                    }
                                    @Override
                                    public void onShowFailed(
                                            AdFailure
                                                    adError) {
                                        // Called when fullscreen content failed to show.
                                        System.out.println("Ad failed to show fullscreen content.");
                                        BaseInterstitialActivity.this.rewardedAd = null;
                                    }
                                    @Override
                                    public void onShown() {
                                        // Called when fullscreen content is shown.
                                        System.out.println("Ad showed fullscreen content.");
                                    }
                                    @Override
                                    public void onClicked() {
                                        // Called when a click is recorded for an ad.
                                        System.out.println("Ad was clicked.");
                                    }
                                    @Override
                                    public void onImpression() {
                                        // Called when an impression is recorded for an ad.
                                        System.out.println("Ad recorded an impression.");
                                    }
                                });
                            }
                            @Override
                            public void onLoadFailed(LoadError error) {
                                // A failed rewarded load is printed and not retried, which leaves
                                // rewardedAd null.
                                System.out.println(error.toString());
                                rewardedAd = null;
                            }
                        });
    }
}
