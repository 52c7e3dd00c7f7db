/*
 * Splash screen base: a subclass calls setupBase first, which runs setUp with the ad settings,
 * opens the default preferences and records the screen to open next. When the ads report ready,
 * onAdsReady opens that screen.
 */
package core;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import app.ads.AdConfig;

/**
 * Base of the splash screen: it keeps the app's preferences and goes on to the next screen once
 * the ads are ready.
 */
public abstract class BaseSplashActivity extends BaseActivity {
    protected SharedPreferences appPreferences;
    private Class nextActivity;

    public void setupBase(Bundle savedInstanceState, AdConfig config, Class nextActivity) {
        setUp(savedInstanceState, config);
        // Opened after setUp so subclasses can read appPreferences once setupBase returns.
        appPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.nextActivity = nextActivity;
    }

    public void initViews() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void onAdsReady() {
        startActivity(new Intent(this, nextActivity));
        // Finishing takes the splash off the back stack, so Back from the next screen does not
        // land on it again.
        finish();
    }
}
