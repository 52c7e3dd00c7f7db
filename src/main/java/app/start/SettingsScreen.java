/*
 * Hands this app's configuration to setupPreferences, which builds the settings screen.
 */
package app.start;

import android.os.Bundle;

import app.board.SettingsActivity;

/**
 * The settings screen; its base creates it.
 */
public class SettingsScreen extends SettingsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setupPreferences(savedInstanceState, GameSetup.config(this));
    }
}
