/*
 * Sets up the puzzle screen with one configuration shared by the base, the sign-in manager and the
 * description callbacks, so all three see the same settings. No extra parameters are passed.
 */
package app.start;

import android.os.Bundle;

import java.util.HashMap;

import app.ads.AdConfig;
import app.game.ItemCallbacks;
import app.map.MapActivity;
import app.signin.SignInManager;

/**
 * The tile puzzle a token opens. The app adds no modules to it.
 */
public class PuzzleActivity extends MapActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdConfig config = GameSetup.config(this);
        initMap(savedInstanceState, config, null, new SignInManager(this, config, GameSetup.rules()),
                new ItemCallbacks(this, config), new HashMap());
    }
}
