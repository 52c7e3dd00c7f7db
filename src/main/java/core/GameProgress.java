/*
 * Reads and writes the player's progress and settings in the app's default SharedPreferences, each
 * under a fixed key with a default for when it was never written, and reads ad settings from the
 * app's resources. Writes use apply, so they reach memory at once and disk in the background. The
 * preference-screen helpers set summaries and enabled states on Preference objects. resetStates
 * clears the board, hand, theme and autosave stores together with the score and tries.
 */
package core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.Toast;

import app.ads.AdConfig;
import app.start.R;
import store.ActionRouter;
import store.AutoSaver;
import store.BoardStore;
import store.HandStore;

/**
 * The player's stored progress and settings (the app's default preferences), and the ad settings
 * the app ships in its resources.
 */
public class GameProgress {
    private final Context context;
    private final AdConfig config;
    private final SharedPreferences prefs;

    public GameProgress(Context context) {
        // Leaves config null, so getRemainingTries, which reads config.getLimit(), needs the
        // two-argument constructor.
        this(context, null);
    }

    public GameProgress(Context context, AdConfig config) {
        this.context = context;
        this.config = config;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Set only by an unlock of the full game, which this app does not sell.
     */
    public boolean isUnlocked() {
        return prefs.getBoolean("desbloqueado", false);
    }

    public int getScore() {
        return prefs.getInt("puntuacion", 0);
    }

    public void saveScore(int score) {
        prefs.edit().putInt("puntuacion", score).apply();
    }

    public int getRemainingTries() {
        // Until intentos is first stored, the count is the config's limit; resetStates removes the
        // key, so it falls back to the limit again.
        return prefs.getInt("intentos", config.getLimit());
    }

    public boolean isSoundEnabled() {
        return prefs.getBoolean("sonido", true);
    }

    /**
     * Flips the sound setting and returns its new value.
     */
    public boolean toggleSound() {
        // Reads through isSoundEnabled, so an unset key counts as on and the first toggle turns
        // sound off.
        boolean enabled = !isSoundEnabled();
        prefs.edit().putBoolean("sonido", enabled).apply();
        return enabled;
    }

    public int getJokerCount() {
        return prefs.getInt("comodines", 0);
    }

    public void markBlocked() {
        prefs.edit().putBoolean("bloqueado", true).apply();
    }

    public boolean isBlocked() {
        return prefs.getBoolean("bloqueado", false);
    }

    public String getBannerId() {
        return context.getString(R.string.banner_ad_unit_id);
    }

    public String getInterstitialAdUnitId() {
        return context.getString(R.string.interstitial_ad_unit_id);
    }

    public String getRewardedAdUnitId() {
        return context.getString(R.string.rewarded_ad_unit_id);
    }

    /**
     * 1 shows banners.
     */
    public int getAdMode() {
        // Read from an integer resource, so it comes with the build's resources and does not
        // change at run time.
        return context.getResources().getInteger(R.integer.ad_mode);
    }

    public int getRefreshDelay() {
        return context.getResources().getInteger(R.integer.banner_refresh_delay);
    }

    public boolean isDesignedForFamilies() {
        return context.getResources().getBoolean(R.bool.designed_for_families);
    }

    public void setupCaseToggle(Preference preference) {
        // An unset mayusculas counts as upper case, the same default toggleCase reads before
        // negating.
        preference.setSummary(prefs.getBoolean("mayusculas", true) ? R.string.case_upper : R.string.case_lower);
    }

    /**
     * Flips between upper and lower case and shows the new state.
     */
    public void toggleCase(Preference preference) {
        // Negates the stored value, default true, then refreshes the summary so it names the state
        // just written.
        prefs.edit().putBoolean("mayusculas", !prefs.getBoolean("mayusculas", true)).apply();
        setupCaseToggle(preference);
    }

    /**
     * The chosen language is stored under the list's key; ViewUtils.applyPreferences applies it.
     */
    public void setupLanguageList(Activity activity, ListPreference list) {
        showChoice(list);
    }

    public void setupPassPercentageList(ListPreference list, AdConfig config) {
        showChoice(list);
    }

    /**
     * There is something to reset only once a board has been stored.
     */
    public void setupResetStates(Preference preference) {
        // BoardStore.exists is true once its preferences hold any key, so on a fresh install the
        // reset item is greyed out.
        preference.setEnabled(new BoardStore(context).exists());
    }

    /**
     * Clears the board, the results and the score, so the game starts afresh.
     */
    public void resetStates(int screenWidth) {
        // Each store is emptied in turn; afterwards only the score and tries keys leave the
        // default preferences, so settings such as sonido and mayusculas stay as they were.
        new BoardStore(context).reset(null);
        new HandStore(context, config).clear();
        new ActionRouter(context, config).clear();
        new AutoSaver(context, config).delete();
        prefs.edit().remove("puntuacion").remove("intentos").apply();
        Toast.makeText(context, R.string.states_reset, Toast.LENGTH_SHORT).show();
    }

    /**
     * The list shows its chosen entry in place of %s (the list formats its summary, so an entry
     * such as "60 %" can't be the summary itself) and stores a new choice.
     */
    private void showChoice(ListPreference list) {
        list.setSummary("%s");
    }
}
