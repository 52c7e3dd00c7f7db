/*
 * Drives a splash screen. setupActivity runs base setup, shows the splash layout and sets
 * background level 1, then initialize records first-run dates, applies preferences and either
 * starts sign-in or initializes ads. A result with request code 101 moves the panel to level 2,
 * and once the ads SDK reports completion the panel moves to level 3. Each level change restyles
 * the splash panel, resizes it from the inherited screenWidth and reloads a banner into it. The
 * settings, sign-in manager and preference storage fields carry state between these steps.
 */
package app.board;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Arrays;

import core.AppSettings;
import core.BaseSplashActivity;

import storage.PreferenceStorage;

import app.ads.AdCallbacks;
import app.ads.AdConfig;
import app.ads.AppBootstrap;
import app.ads.BannerAdLoader;
import app.ads.ViewUtils;

import app.ids.BackgroundIds;
import app.ids.LayoutIds;
import app.ids.StringIds;
import app.ids.ViewIds;

import app.signin.SignInManager;
import app.signin.UpdateChecker;

public abstract class MainActivity extends BaseSplashActivity {

    public static int BG_LEVEL_0 = 0;
    /**
     * Integer division gives 33, so level 2 is 66; setBackgroundLevel compares with ==, so only
     * these exact values pick a background.
     */
    public static int BG_LEVEL_1 = 100 / 3;
    public static int BG_LEVEL_2 = BG_LEVEL_1 * 2;
    public static int BG_LEVEL_3 = 100;
    private String currentDate;
    private SignInManager signInManager;
    private AppSettings settings;
    private PreferenceStorage preferenceStorage;

    public void initialize() {
        currentDate = ViewUtils.getCurrentDate();

        UpdateChecker updateChecker = new UpdateChecker(
                this, settings, appPreferences
        );
        updateChecker.check();

        // Only on a first run are both keys written, each with the same date read at the start of
        // this method.
        if (updateChecker.isFirstRun()) {
            preferenceStorage = new PreferenceStorage(this);
            preferenceStorage.putString(
                    "ultimaFechactualizada", currentDate
            );
            preferenceStorage.putString(
                    "fechaInstalacionAplicacion", currentDate
            );
        }

        ViewUtils.applyPreferences(
                this, appPreferences
        );


        // With sign-in needed, ads are not initialized here; onActivityResult calls initializeAds
        // for every result it receives.
        if (signInManager.isSignInNeeded()) {
            signInManager.signIn();
        } else {
            initializeAds();
        }
    }

    /**
     * Sets the container background for the given level, resizes the
     * container and loads a banner into it.
     *
     * @param level the level to set for the background
     */
    public void setBackgroundLevel(int level) {
        LinearLayout adContainer = findViewById(ViewIds.splashPanel);

        // A level matching none of the four constants keeps the current background, but the resize
        // and banner load below still run.
        if (level == BG_LEVEL_0) {
            adContainer.setBackgroundResource(BackgroundIds.bg1);
        } else if (level == BG_LEVEL_1) {
            adContainer.setBackgroundResource(BackgroundIds.bg3);
        } else if (level == BG_LEVEL_2) {
            adContainer.setBackgroundResource(BackgroundIds.bg4);
        } else if (level == BG_LEVEL_3) {
            adContainer.setBackgroundResource(BackgroundIds.bg2);
        }

        // The cast requires the splash panel's parent to be a LinearLayout; otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) adContainer.getLayoutParams();

        // Half the screen width at a 2:1 ratio: with screenWidth 1080 the panel becomes 540 by 270
        // pixels.
        layoutParams.width = screenWidth / 2;
        layoutParams.height = layoutParams.width / 2;

        adContainer.setLayoutParams(layoutParams);
        adContainer.requestLayout();

        // Clears views left by any earlier call, since each level change renders a new banner.
        adContainer.removeAllViews();

        BannerAdLoader bannerAd = new BannerAdLoader(
                this,
                screenWidth,
                Arrays.asList(getString(StringIds.splashText)),
                layoutParams.width
        );

        bannerAd.render(adContainer, getString(
                StringIds.splashText), null
        );
    }

    /**
     * Initializes the ads service.
     */
    public void initializeAds() {
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Runs on SDK completion, and only then does the panel move to the final level.
                MainActivity.this.onAdsReady();
                setBackgroundLevel(BG_LEVEL_3);
            }
        });

    }

    public void setupActivity(
            Bundle savedInstanceState, AppSettings settings, AdConfig adConfig,
            AdCallbacks adCallbacks, Class nextActivity
    ) {
        try {
            // Loads the AsyncTask class up front; any failure is ignored.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
        }

        // Base setup and setContentView must come before initViews and setBackgroundLevel, which
        // look up views in the splash layout.
        super.setupBase(savedInstanceState, adConfig, nextActivity);

        setContentView(LayoutIds.splash);

        this.settings = settings;

        initViews();

        setBackgroundLevel(BG_LEVEL_1);

        // settings and signInManager must be assigned before initialize, which uses both.
        signInManager = new SignInManager(this, adConfig, adCallbacks);
        initialize();
        AppBootstrap.initialize(this, adConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 101 is handled as a sign-in result, but every code still reaches
        // initializeAds below.
        if (requestCode == 101) {
            setBackgroundLevel(BG_LEVEL_2);
            signInManager.handleSignInResult(data);
        }

        initializeAds();
    }

}
