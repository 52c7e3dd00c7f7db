/*
 * A board token as BoardStore reads it from tablero.txt: the number is stored as the Sprite key,
 * and the token starts with no image name and zero size. State, links, game type, map key, locked
 * flag and description are fixed at construction, so a new state means reading the token again.
 */
package model;

import app.ads.LayoutMetrics;

/**
 * A numbered token of the board. Status 0 is playable, 1 not playable, 2 won (and playable again).
 */
public class GameItem extends Sprite {
    private final int status;
    private final String links;
    private final int gameType;
    private final String mapKey;
    private final boolean locked;
    private final String description;

    public GameItem(int number, int x, int y, int status, String links, int gameType, String mapKey,
                    boolean locked, String description) {
        super(number, "", x, y, 0, 0);
        this.status = status;
        this.links = links;
        this.gameType = gameType;
        this.mapKey = mapKey;
        this.locked = locked;
        this.description = description;
    }

    public int getNumber() {
        // getNumber, getId and getLabel all read the same key, the label as its decimal text, e.g.
        // 12 gives "12".
        return getKey();
    }

    public int getId() {
        return getKey();
    }

    public String getLabel() {
        return String.valueOf(getKey());
    }

    public int getStatus() {
        return status;
    }

    /**
     * Comma-separated numbers of the linked tokens, or "".
     */
    public String getLinks() {
        return links;
    }

    public int getGameType() {
        return gameType;
    }

    public String getMapKey() {
        return mapKey;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isFinished() {
        return status == 2;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The token image for its state.
     */
    public String imageNameFor(LayoutMetrics metrics) {
        // States 0 and 2 pick their image whatever locked holds; locked only chooses between the
        // two images of state 1, e.g. state 1 and locked shows the locked one.
        if (status == 0) {
            return "ficha_mapa_juego_disponible";
        }
        if (status == 2) {
            return "ficha_mapa_juego_superada";
        }
        return locked ? "ficha_mapa_juego_bloqueada" : "ficha_mapa_juego_no_disponible";
    }
}
