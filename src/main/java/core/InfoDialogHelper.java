/*
 * Holds the Activity it is built with, fixed for the helper's life.
 */
package core;

import android.app.Activity;

/**
 * Keeps the game screen whose information dialogs it serves.
 */
public class InfoDialogHelper {
    private final Activity activity;

    public InfoDialogHelper(Activity activity) {
        this.activity = activity;
    }
}
