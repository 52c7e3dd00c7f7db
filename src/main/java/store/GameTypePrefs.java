/*
 * Reads the player's chosen variant for each game type from the private "tiposJuego" preferences,
 * keyed "tipo_" plus the type.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The variant chosen for each game type, when the player has chosen any.
 */
public class GameTypePrefs {
    private final SharedPreferences prefs;

    public GameTypePrefs(Context context) {
        prefs = context.getSharedPreferences("tiposJuego", Context.MODE_PRIVATE);
    }

    public boolean isAvailable() {
        // True once the file holds any key at all, whatever its name.
        return !prefs.getAll().isEmpty();
    }

    public Integer getType(int gameType) {
        // Falls back to the type itself, so getType(3) gives 3 when nothing is stored.
        return prefs.getInt("tipo_" + gameType, gameType);
    }
}
