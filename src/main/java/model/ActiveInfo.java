/*
 * Immutable pair of theme id and game type; Serializable, so it can be put in an Intent extra or a
 * Bundle.
 */
package model;

import java.io.Serializable;

/**
 * A theme: its id and the game type that plays it.
 */
public class ActiveInfo implements Serializable {
    private final int id;
    private final int gameType;

    public ActiveInfo(int id, int gameType) {
        this.id = id;
        this.gameType = gameType;
    }

    public int getId() {
        return id;
    }

    public int getGameType() {
        return gameType;
    }
}
