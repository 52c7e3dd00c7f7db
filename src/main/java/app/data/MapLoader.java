/*
 * load scans the map asset for the first row whose key matches and builds a MapData from that
 * row's two integer fields. A non-numeric field throws NumberFormatException, and an unknown key
 * throws IllegalArgumentException.
 */
package app.data;

import android.content.Context;

import app.ads.AdConfig;
import storage.AssetData;
import model.MapData;

/**
 * Puzzle maps from assets/mapas.txt: key;rows;columns. Tile images are drawables key_1 ...
 */
public class MapLoader {
    private final Context context;

    public MapLoader(Context context, AdConfig config) {
        this.context = context;
    }

    public MapData load(String key) {
        for (String[] fields : AssetData.read(context, "mapas.txt")) {
            if (fields[0].equals(key)) {
                return new MapData(key, Integer.parseInt(fields[1]), Integer.parseInt(fields[2]));
            }
        }
        throw new IllegalArgumentException("No map " + key);
    }
}
