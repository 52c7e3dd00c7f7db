// Stand-in for the Mobile Ads SDK's banner size: width and height in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    final int widthDp;
    final int heightDp;

    public AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /** Anchored banner for the given width: 90 dp high on wide screens (728 dp and up), else 50 dp. */
    public static AdSize a(Context context, int widthDp) {
        // Fixed 50 or 90 dp here; the SDK's size also depends on screen height.
        return new AdSize(widthDp, widthDp >= 728 ? 90 : 50);
    }

    public int getHeightInPixels(Context context) {
        return toPixels(context, heightDp);
    }

    static int toPixels(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
