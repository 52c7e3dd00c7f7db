/*
 * Builds the description from the GameItem that the launching intent carries, by looking up its
 * map's lines and joining them.
 */
package app.game;

import android.app.Activity;

import java.util.List;

import app.ads.AdConfig;
import model.GameItem;

/**
 * Describes the token being played with the description lines of its map.
 */
public class ItemCallbacks implements DescriptionProvider {
    private final Activity activity;
    private final AdConfig config;

    public ItemCallbacks(Activity activity, AdConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public String getDescription() {
        // The extra must be present, since a missing item makes the getMapKey call throw
        // NullPointerException.
        GameItem item = (GameItem) activity.getIntent().getSerializableExtra("fichaMapaSeleccionado");
        List lines = new app.data.DescriptionProvider(activity, config).getLines(item.getMapKey());
        StringBuilder text = new StringBuilder();
        // Lines are joined with no separator, and a key with no lines gives an empty string.
        for (Object line : lines == null ? java.util.Collections.emptyList() : lines) {
            text.append(line);
        }
        return text.toString();
    }
}
