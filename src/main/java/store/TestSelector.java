/*
 * Reads the last chosen test and theme from the "manos" preferences, the same file HandStore uses.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads.AdConfig;
import model.MapInfo;

/**
 * The test selected for the next game, if one was.
 */
public class TestSelector {
    private final SharedPreferences prefs;

    public TestSelector(Context context, AdConfig config) {
        prefs = context.getSharedPreferences("manos", Context.MODE_PRIVATE);
    }

    public MapInfo getTest() {
        // Only the presence of "test" decides; "tema" falls back to 0 when it is absent.
        return prefs.contains("test") ? new MapInfo(prefs.getInt("test", 0), prefs.getInt("tema", 0)) : null;
    }
}
