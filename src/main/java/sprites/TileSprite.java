/*
 * Key 0 at the design origin with the full design size, so fitToBoard scales it to exactly the
 * board's size.
 */
package sprites;

import app.ads.LayoutMetrics;
import model.Sprite;

/**
 * An image covering the whole board, in design units.
 */
public class TileSprite extends Sprite {
    public TileSprite(String imageName, LayoutMetrics metrics) {
        super(0, imageName, 0, 0, metrics.getDesignWidth(), metrics.getDesignHeight());
    }
}
