/*
 * Merges the static board in tablero.txt with the player's progress kept by StateStore under
 * tablero. Every read parses the asset again and pairs each token with its stored state, default
 * 1. setSelected and saveWon are the writes that move tokens from 1 to 0 and from 0 to 2, and
 * isFinished and getUnlocked read the result. GameItem is immutable, so callers must read the
 * tokens again after any write to see the new states.
 */
package store;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.ads.LayoutMetrics;
import app.start.R;
import model.GameItem;
import storage.AssetData;

/**
 * The board's tokens from assets/tablero.txt (number;x;y;links;game type;map;locked 0/1;description,
 * positions in design units) with the states the player reached. A token nobody played is not
 * playable (1) until the start sequence selects it; winning a token opens its neighbours.
 */
public class BoardStore extends StateStore {
    private final Context context;

    public BoardStore(Context context) {
        super(context, "tablero");
        this.context = context;
    }

    public List getTokens() {
        List tokens = new ArrayList();
        // Fields are read by index; a line with fewer than eight fields, or text where a number is
        // expected, throws, and nothing here catches it.
        for (String[] f : AssetData.read(context, "tablero.txt")) {
            int number = Integer.parseInt(f[0]);
            tokens.add(new GameItem(number, Integer.parseInt(f[1]), Integer.parseInt(f[2]),
                    getState(number, 1), f[3], Integer.parseInt(f[4]), f[5], f[6].equals("1"), f[7]));
        }
        return tokens;
    }

    public List getTokensByStatus(int status) {
        List found = new ArrayList();
        // Each call parses the asset again through getTokens.
        for (Object token : getTokens()) {
            if (((GameItem) token).getStatus() == status) {
                found.add(token);
            }
        }
        return found;
    }

    /**
     * The tokens with these numbers.
     */
    public List itemsFor(Set<Integer> numbers) {
        List found = new ArrayList();
        for (Object token : getTokens()) {
            if (numbers.contains(((GameItem) token).getNumber())) {
                found.add(token);
            }
        }
        return found;
    }

    /**
     * The numbers of the won tokens.
     */
    public Set<Integer> getUnlocked() {
        return idsWith(2);
    }

    /**
     * True once the player has reached any state.
     */
    public boolean exists() {
        // Any key counts, including seleccionado, hora_2 and actualizado, not only token states.
        return !prefs.getAll().isEmpty();
    }

    public boolean isActive() {
        return exists();
    }

    /**
     * The start sequence's token becomes the current, playable one.
     */
    public void setSelected(Integer number) {
        prefs.edit().putInt("seleccionado", number).apply();
        // Writes state 0 whatever the token held before, even a won 2.
        setState(number, 0);
    }

    /**
     * The selected token, or an empty one at 0,0 when none is.
     */
    public GameItem getCurrent() {
        // With nothing selected the key reads -1 and matches no token; the loop returns the first
        // match, so a selected number missing from the board also falls through to the empty
        // token.
        for (Object token : itemsFor(java.util.Collections.singleton(prefs.getInt("seleccionado", -1)))) {
            return (GameItem) token;
        }
        // The fallback has number 0, state 1 and no links, and is not locked.
        return new GameItem(0, 0, 0, 1, "", 0, "", false, "");
    }

    /**
     * A won token is done (2), and each neighbour that is neither locked nor won becomes playable.
     */
    public void saveWon(GameItem item) {
        setState(item.getNumber(), 2);
        // Stamps the win time that getTime(2) returns.
        prefs.edit().putLong("hora_2", System.currentTimeMillis()).apply();
        Set<Integer> neighbours = new HashSet<Integer>();
        // With no links the neighbours are the numbers on either side, so token 5 opens 4 and 6,
        // and a number not on the board is simply not found. Listed links replace this, e.g. "3,
        // 9" opens 3 and 9 once trimmed.
        String links = item.getLinks().equals("") ? (item.getNumber() - 1) + "," + (item.getNumber() + 1) : item.getLinks();
        for (String number : links.split(",")) {
            neighbours.add(Integer.valueOf(number.trim()));
        }
        for (Object token : itemsFor(neighbours)) {
            GameItem neighbour = (GameItem) token;
            // The neighbours are read fresh from the store, and only those in state 1 that are not
            // locked move to 0, so won and already playable neighbours keep their state.
            if (neighbour.getStatus() == 1 && !neighbour.isLocked()) {
                setState(neighbour.getNumber(), 0);
            }
        }
    }

    /**
     * Finished when no token is playable and every token that is not locked has been won.
     */
    public boolean isFinished() {
        for (Object token : getTokens()) {
            GameItem item = (GameItem) token;
            // Only won tokens (2) and locked tokens still in state 1 count as done, so a board
            // with a locked token that was never opened can still finish.
            if (item.getStatus() == 0 || (item.getStatus() == 1 && !item.isLocked())) {
                return false;
            }
        }
        return true;
    }

    public boolean isUpdated() {
        return prefs.getBoolean("actualizado", false);
    }

    /**
     * Records that the finished board has been counted.
     */
    public void update() {
        // The flag stays set; nothing here sets it back to false.
        prefs.edit().putBoolean("actualizado", true).apply();
    }

    /**
     * When a token last reached this state, in milliseconds; 0 if never.
     */
    public long getTime(int status) {
        return prefs.getLong("hora_" + status, 0);
    }

    public String getMapImage() {
        return context.getString(R.string.board_map);
    }

    public void reset(LayoutMetrics metrics) {
        clear();
    }
}
