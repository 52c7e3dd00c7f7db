/*
 * Stores the activity, the board width in pixels and whether the layout is portrait, all fixed at
 * construction.
 */
package app.game;

import android.app.Activity;

import app.ads.AdConfig;

/**
 * Keeps the game board's width and orientation.
 */
public class BoardLayoutManager {
    private final Activity activity;
    private final int boardWidth;
    private final boolean portrait;

    public BoardLayoutManager(Activity activity, AdConfig config, int boardWidth, boolean portrait) {
        this.activity = activity;
        this.boardWidth = boardWidth;
        this.portrait = portrait;
    }
}
