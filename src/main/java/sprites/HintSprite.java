/*
 * Key 0 with drawable marca_ficha_actual. For example, base 80 by 60 at scale 2 moves the mark 10
 * left and 7 up (7.5 truncated) and sizes it 120 by 90.
 */
package sprites;

import app.ads.LayoutMetrics;
import model.GameItem;
import model.Sprite;

/**
 * The mark behind the current token, in design units: half a token wider and taller than it and
 * centred on it, so that it frames the token. The offset is unscaled, as positions are scaled
 * later, while the size is scaled like a token's.
 */
public class HintSprite extends Sprite {
    public HintSprite(GameItem item, LayoutMetrics metrics) {
        super(0, "marca_ficha_actual",
                item.getX() - (int) (metrics.getBaseWidth() / metrics.getScale() / 4),
                item.getY() - (int) (metrics.getBaseHeight() / metrics.getScale() / 4),
                metrics.getBaseWidth() * 3 / 2, metrics.getBaseHeight() * 3 / 2);
    }
}
