/*
 * Colour resource ids in static fields; each holds an id to resolve through Resources, not a
 * colour value itself.
 */
package res;

import app.start.R;

/**
 * Colour resource ids.
 */
public abstract class ColorIds {
    public static int WON = R.color.won;

    public static int LOST = R.color.lost;

    public static int dialogPrimary = R.color.dialog_primary;

    public static int dialogSecondary = R.color.dialog_secondary;

    public static int line = R.color.line;

    public static int message_background = R.color.message_background;

    public static int ok_button_background = R.color.ok_button_background;

    public static int cancel_button_background = R.color.cancel_button_background;
}
