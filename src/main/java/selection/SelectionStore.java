/*
 * Reads the choices from the private preferences file juegos; the AdConfig argument is not kept.
 */
package selection;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads.AdConfig;

/**
 * The game chosen for each token number, when the player has chosen any.
 */
public class SelectionStore {
    private final SharedPreferences prefs;

    public SelectionStore(Context context, AdConfig config) {
        prefs = context.getSharedPreferences("juegos", Context.MODE_PRIVATE);
    }

    public boolean isAvailable() {
        // True once the file holds any key at all.
        return !prefs.getAll().isEmpty();
    }

    public Integer getGame(int number) {
        // A number with no stored choice maps to itself, e.g. 7 gives 7 when juego_7 is unset.
        return prefs.getInt("juego_" + number, number);
    }
}
