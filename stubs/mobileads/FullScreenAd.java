// Stand-in for the Mobile Ads SDK's full-screen ads (shared part of the interstitial and rewarded
// stand-ins): answers a load from the ad unit id and reports a show through its callback.
package mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private FullScreenCallback callback = new FullScreenCallback();
    private boolean shown;

    public void setFullScreenCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    /** A blank ad unit id fails to load, any other loads; the result is posted to the main looper. */
    protected static void answerLoad(final String adUnitId, final Runnable loaded,
                                     final LoadFailed failed) {
        post(new Runnable() {
            public void run() {
                // Only a blank id fails here; the real SDK sends a network request, so loads can
                // also fail for no fill or network errors.
                if (adUnitId == null || adUnitId.trim().isEmpty()) {
                    failed.onLoadFailed(new LoadError(1, "Empty ad unit id"));
                } else {
                    loaded.run();
                }
            }
        });
    }

    /** Load failure hook for answerLoad. */
    protected interface LoadFailed {
        void onLoadFailed(LoadError error);
    }

    /**
     * Posts onShown and onImpression, then the reward (if any), then onDismissed. An ad shows once;
     * showing it again reports onShowFailed.
     */
    protected void present(Activity activity, final Runnable reward) {
        final FullScreenCallback cb = callback;
        if (shown) {
            post(new Runnable() {
                public void run() {
                    cb.onShowFailed(new AdFailure("Ad already shown"));
                }
            });
            return;
        }
        shown = true;
        post(new Runnable() {
            public void run() {
                cb.onShown();
                cb.onImpression();
                if (reward != null) {
                    reward.run();
                }
            }
        });
        // Dismissal is posted at once and onClicked never fires, whereas the real SDK reports
        // these only when the user acts.
        post(new Runnable() {
            public void run() {
                cb.onDismissed();
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
