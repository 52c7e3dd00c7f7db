/*
 * Calls super.onCreate, then gives its base the configuration, the rules and the classes of the
 * board, settings and other-apps screens.
 */
package app.start;

import android.os.Bundle;

import app.board.MainMenuActivity;

/**
 * The main menu. The app has no PC version.
 */
public class MenuActivity extends MainMenuActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState, GameSetup.config(this), GameSetup.rules(), BoardActivity.class, SettingsScreen.class,
                OtherAppsActivity.class, null);
    }
}
