/*
 * Immutable and Serializable; themeId is the id of the theme the test belongs to.
 */
package model;

import java.io.Serializable;

/**
 * A test (a map of a level): its id and the theme it belongs to.
 */
public class MapInfo implements Serializable {
    private final int id;
    private final int themeId;

    public MapInfo(int id, int themeId) {
        this.id = id;
        this.themeId = themeId;
    }

    public int getId() {
        return id;
    }

    public int getThemeId() {
        return themeId;
    }
}
