// Stand-in for the Mobile Ads SDK's banner view: once loaded it shows a plain "Ad" placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Answers from the ad unit id: a blank one fails, any other loads. The result is posted to the
     * main looper, so a listener set right after this call still hears it.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                // Here a missing id only fails the load, while the SDK throws from loadAd when the
                // ad size or ad unit id is unset.
                if (adUnitId == null || adUnitId.trim().isEmpty()) {
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(new LoadAdError(1, "Empty ad unit id"));
                    }
                    return;
                }
                // No network request is made here; every non-blank id loads the same placeholder.
                showPlaceholder();
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    /** Releases the view: its placeholder goes and its listener hears nothing more. */
    public void destroy() {
        removeAllViews();
        adListener = null;
    }

    /** A solid panel of the ad size with "Ad" centred in a contrasting colour. */
    private void showPlaceholder() {
        removeAllViews();
        TextView label = new TextView(getContext());
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.rgb(40, 90, 160));
        label.setGravity(Gravity.CENTER);
        Context c = getContext();
        addView(label, new LayoutParams(AdSize.toPixels(c, adSize.widthDp),
                AdSize.toPixels(c, adSize.heightDp)));
    }
}
