/*
 * Holds one game's scoring and progress settings as a serializable bean: a leaderboard id, one
 * achievement id per level with a reverse lookup, a fixed point value per won item, which of three
 * stores is active, and flags for jokers, the player id and the menu. The setters run while the
 * object is built, as GameSetup.rules does, and the getters are read afterwards. The mode and
 * bonus queries return fixed values whatever the state.
 */
package app.ads;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import model.GameItem;

/**
 * The game's rules: its leaderboard, the achievement of each level, the points a won item gives,
 * the store that holds the player's progress, and the board's extras.
 */
public class AdCallbacks implements Serializable {
    /**
     * The three store codes are mutually exclusive: store holds one value, so at most one of the
     * uses* queries is true.
     */
    public static final int BOARD_STORE = 1;
    public static final int HAND_STORE = 2;
    public static final int ACTION_ROUTER = 3;

    private String leaderboardId = "";
    /**
     * Keyed by level; a second addAchievement for the same level replaces the earlier id.
     */
    private Map<Integer, String> achievements = new HashMap<Integer, String>();
    private String specialAchievementId = "";
    private int points = 0;
    private int store = BOARD_STORE;
    private boolean jokers = false;
    private String playerId = "";
    private boolean menu = false;

    public String getLeaderboardId() {
        return leaderboardId;
    }

    public void setLeaderboardId(String leaderboardId) {
        this.leaderboardId = leaderboardId;
    }

    public void addAchievement(int level, String achievementId) {
        achievements.put(level, achievementId);
    }

    public boolean hasAchievements() {
        return !achievements.isEmpty();
    }

    public boolean hasAchievement(int level) {
        return achievements.containsKey(level);
    }

    public String getAchievement(int level) {
        return achievements.get(level);
    }

    /**
     * -1 when no level has this achievement.
     */
    public int levelForAchievement(String achievementId) {
        // Linear scan in HashMap order; if two levels share an id, which of them is returned is
        // not defined.
        for (Iterator<Map.Entry<Integer, String>> it = achievements.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, String> entry = it.next();
            if (entry.getValue().equals(achievementId)) {
                return entry.getKey();
            }
        }
        return -1;
    }

    public String getSpecialAchievementId() {
        return specialAchievementId;
    }

    public void setSpecialAchievementId(String specialAchievementId) {
        this.specialAchievementId = specialAchievementId;
    }

    /**
     * The item is not consulted, so every item yields the same value, e.g. 10 after
     * GameSetup.rules.
     */
    public int getPoints(GameItem item) {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getBonusPoints(GameItem item) {
        return 0;
    }

    public int getExtraPoints(GameItem item) {
        return 0;
    }

    /**
     * This game's items count no tries.
     */
    public boolean usesTries() {
        return false;
    }

    /**
     * Achievements belong to the played item.
     */
    public boolean isItemMode() {
        return true;
    }

    public boolean isGroupMode() {
        return false;
    }

    public boolean isInfoMode() {
        return false;
    }

    /**
     * Any int is accepted; a value other than 1, 2 or 3 makes all three uses* queries false.
     */
    public void setStore(int store) {
        this.store = store;
    }

    public boolean usesBoardStore() {
        return store == BOARD_STORE;
    }

    public boolean usesHandStore() {
        return store == HAND_STORE;
    }

    public boolean usesActionRouter() {
        return store == ACTION_ROUTER;
    }

    public boolean hasJokers() {
        return jokers;
    }

    public void setJokers(boolean jokers) {
        this.jokers = jokers;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public boolean showsMenu() {
        return menu;
    }

    public void setShowsMenu(boolean menu) {
        this.menu = menu;
    }
}
