/*
 * Calls super.onCreate, then hands the splash base default settings, this app's configuration and
 * rules, and the menu as the screen to open next.
 */
package app.start;

import android.os.Bundle;

import app.board.MainActivity;
import core.AppSettings;

/**
 * The launcher: the splash screen, which goes on to the menu.
 */
public class SplashActivity extends MainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity(savedInstanceState, new AppSettings(), GameSetup.config(this), GameSetup.rules(), MenuActivity.class);
    }
}
