/*
 * Drawable resource ids in static fields, plus font_color, a colour id, which must go to a colour
 * lookup rather than setBackgroundResource.
 */
package res;

import app.start.R;

/**
 * Drawable and colour resource ids.
 */
public abstract class DrawableRes {
    public static int menuButtonBackground = R.drawable.menu_button;

    public static int frameNormal = R.drawable.frame_normal;

    public static int frameHighlighted = R.drawable.frame_highlighted;

    public static int frameAlternate = R.drawable.frame_alternate;

    public static int medal = R.drawable.medal;

    public static int particle = R.drawable.particle;

    public static int closeButton = R.drawable.close_button;

    public static int font_color = R.color.font;

    public static int background = R.drawable.background;
}
