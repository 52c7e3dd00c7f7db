/*
 * Saves each element of the list as a won item through one BoardStore; every element must be a
 * GameItem or the cast throws.
 */
package app.ads;

import android.content.Context;

import java.util.List;

import model.GameItem;
import store.BoardStore;

/**
 * Saves won board tokens.
 */
public abstract class ItemUtils {
    public static void saveItems(Context context, List items) {
        BoardStore store = new BoardStore(context);
        for (Object item : items) {
            store.saveWon((GameItem) item);
        }
    }
}
