/*
 * Starts an installed app by its package id, and falls back to the store's details page for that
 * package when it cannot be started.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.entries.AppEntry;

/**
 * Opens another app, or its store page when it is not installed.
 */
public class AppLauncher {
    private final Activity activity;

    public AppLauncher(Activity activity) {
        this.activity = activity;
    }

    public void launch(AppEntry app) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(app.getId());
        // getLaunchIntentForPackage gives null when the package is not installed or has no
        // launcher activity.
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getId()));
        }
        activity.startActivity(intent);
    }
}
