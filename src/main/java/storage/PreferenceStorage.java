/*
 * Writes to the same default preferences GameProgress reads, through apply; each call fetches the
 * preferences again from the stored Context.
 */
package storage;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Writes values to the app's default preferences.
 */
public class PreferenceStorage {
    private final Context context;

    public PreferenceStorage(Context context) {
        this.context = context;
    }

    public void putString(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
