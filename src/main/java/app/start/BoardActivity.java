/*
 * Calls super.onCreate first, then hands its base a fresh configuration, metrics, rules and screen
 * map from GameSetup.
 */
package app.start;

import android.os.Bundle;

import app.board.MapActivity;

/**
 * The board of tokens.
 */
public class BoardActivity extends MapActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(savedInstanceState, GameSetup.config(this), GameSetup.metrics(), GameSetup.rules(), GameSetup.targets());
    }
}
