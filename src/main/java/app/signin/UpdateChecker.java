/*
 * check reads the saved flag and sets it at once, so only the first check on a device reports a
 * first run. isFirstRun stays false until check has run, and the flag is saved asynchronously
 * through apply.
 */
package app.signin;

import android.app.Activity;
import android.content.SharedPreferences;

import core.AppSettings;

/**
 * Tells whether this is the app's first run, and records that it has run.
 */
public class UpdateChecker {
    private final SharedPreferences preferences;
    private boolean firstRun;

    public UpdateChecker(Activity activity, AppSettings settings, SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void check() {
        firstRun = !preferences.getBoolean("aplicacionIniciada", false);
        preferences.edit().putBoolean("aplicacionIniciada", true).apply();
    }

    public boolean isFirstRun() {
        return firstRun;
    }
}
