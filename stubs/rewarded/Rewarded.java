// Stand-in for the Mobile Ads SDK's rewarded ad: loads from its ad unit id, shows once and reports
// the earned reward.
package rewarded;

import android.app.Activity;
import android.content.Context;

import mobileads.FullScreenAd;
import mobileads.LoadError;
import mobileads.Request;

public class Rewarded extends FullScreenAd {
    /** Hears the reward earned by watching the ad. */
    public interface RewardListener {
        void onRewardEarned(int amount);
    }

    public static void load(Context context, String adUnitId, Request request,
                            final RewardedLoadCallback callback) {
        answerLoad(adUnitId, new Runnable() {
            public void run() {
                callback.onLoaded(new Rewarded());
            }
        }, new LoadFailed() {
            public void onLoadFailed(LoadError error) {
                callback.onLoadFailed(error);
            }
        });
    }

    /** Shows the ad; a given listener hears a reward of 1 after the ad is shown. */
    public void show(Activity activity, final RewardListener listener) {
        present(activity, listener == null ? null : new Runnable() {
            public void run() {
                // The reward is always 1 here, whereas the real SDK reports a reward item whose
                // amount comes from the ad unit's settings.
                listener.onRewardEarned(1);
            }
        });
    }
}
