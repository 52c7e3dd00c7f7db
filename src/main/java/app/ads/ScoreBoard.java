package app.ads;

import android.app.Activity;

/**
 * The game screen's score area, as wide as the board.
 */
public class ScoreBoard {
    private final Activity activity;
    private final int width;

    public ScoreBoard(Activity activity, AdConfig config, int width) {
        this.activity = activity;
        this.width = width;
    }
}
