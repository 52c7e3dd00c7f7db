/*
 * Each method builds a new object on every call, so screens never share one configuration instance
 * and changing one does not affect another. rules() also switches on jokers and the menu, and
 * leaves the store at its default, the board store.
 */
package app.start;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.ads.AdCallbacks;
import app.ads.AdConfig;
import app.ads.LayoutMetrics;

/**
 * This app's configuration, handed by each screen to its base.
 */
public abstract class GameSetup {
    /**
     * Game type of the tile puzzle in the board data; 9999 is the menu.
     */
    public static final int PUZZLE = 1;
    public static final int MENU = 9999;

    public static AdConfig config(Context context) {
        AdConfig config = new AdConfig();
        config.setTitle(context.getString(R.string.app_name));
        config.setDismissed(true);
        config.getPlacement().setLanguageListEnabled(true);
        config.getPlacement().setPassPercentageEnabled(true);
        config.getPlacement().setResetStatesEnabled(true);
        return config;
    }

    public static AdCallbacks rules() {
        AdCallbacks rules = new AdCallbacks();
        rules.setLeaderboardId("tablero_puntos");
        // Gives levels 1 to 8 the ids logro_1 to logro_8; levelForAchievement reverses this
        // mapping.
        for (int level = 1; level <= 8; level++) {
            rules.addAchievement(level, "logro_" + level);
        }
        rules.setSpecialAchievementId("logro_tablero_completo");
        // Every won item scores 10, since AdCallbacks.getPoints ignores the item.
        rules.setPoints(10);
        rules.setJokers(true);
        rules.setShowsMenu(true);
        rules.setPlayerId("jugador");
        return rules;
    }

    public static LayoutMetrics metrics() {
        LayoutMetrics metrics = new LayoutMetrics();
        metrics.setOrientation(1);
        metrics.setShowsMap(true);
        metrics.setAnimation(2);
        metrics.setShowsDigits(true);
        metrics.setShowsHint(true);
        metrics.setDrawsAllLinks(true);
        return metrics;
    }

    /**
     * Maps a game type to the activity opened for it.
     */
    public static Map targets() {
        Map targets = new HashMap();
        targets.put(PUZZLE, PuzzleActivity.class);
        targets.put(MENU, MenuActivity.class);
        return targets;
    }
}
