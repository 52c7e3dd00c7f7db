// Stand-in for the Mobile Ads SDK's interstitial ad: loads from its ad unit id and shows once.
package interstitial;

import android.app.Activity;
import android.content.Context;

import mobileads.FullScreenAd;
import mobileads.LoadError;
import mobileads.Request;

public class Interstitial extends FullScreenAd {
    public static void load(Context context, String adUnitId, Request request,
                            final InterstitialLoadCallback callback) {
        answerLoad(adUnitId, new Runnable() {
            public void run() {
                callback.onLoaded(new Interstitial());
            }
        }, new LoadFailed() {
            public void onLoadFailed(LoadError error) {
                callback.onLoadFailed(error);
            }
        });
    }

    public void show(Activity activity) {
        present(activity, null);
    }
}
