/*
 * Each getLines call rereads the whole asset and keeps the second field of every row whose first
 * field equals the key, in file order. An empty result becomes null, so callers must handle null
 * rather than an empty list.
 */
package app.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdConfig;
import storage.AssetData;

/**
 * Description lines of the maps, from assets/descripciones.txt: key;line, in order.
 */
public class DescriptionProvider {
    private final Context context;

    public DescriptionProvider(Context context, AdConfig config) {
        this.context = context;
    }

    /**
     * Null when the key has no lines.
     */
    public List getLines(String key) {
        List lines = new ArrayList();
        for (String[] fields : AssetData.read(context, "descripciones.txt")) {
            if (fields[0].equals(key)) {
                lines.add(fields[1]);
            }
        }
        return lines.isEmpty() ? null : lines;
    }
}
