package sprites;

import app.ads.LayoutMetrics;
import model.GameItem;
import model.Sprite;

/**
 * The mark over the current token, a token's size, in design units.
 */
public class HintSprite extends Sprite {
    public HintSprite(GameItem item, LayoutMetrics metrics) {
        super(0, "marca_ficha_actual", item.getX(), item.getY(), metrics.getBaseWidth(), metrics.getBaseHeight());
    }
}
