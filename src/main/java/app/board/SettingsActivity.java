/*
 * Builds a full-screen preference screen with no title from the preferences XML and adapts it to
 * an AdConfig. A case toggle, two list preferences and a reset button are each either wired to a
 * GameProgress helper or removed from the "preferences" category, depending on flags from adConfig
 * and its placement. The reset button asks for confirmation in a dialog sized by the measured
 * screen width, and only the dialog's callback clears states. setupPreferences runs
 * PreferenceActivity.onCreate itself, so it takes the place of that super call and must run only
 * once per creation.
 */
package app.board;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import app.ads.AdConfig;
import app.ads.DialogUtils;

import app.ids.StringIds;
import app.ids.XmlIds;

import core.GameProgress;

/**
 * The settings activity containing the user's preferences and allowing customization.
 * This activity extends the PreferenceActivity to provide the necessary UI
 * for managing user preferences.
 */
@SuppressWarnings("deprecation")
public abstract class SettingsActivity extends PreferenceActivity {

    private Preference caseToggle;
    private Preference resetStatesPreference;

    private GameProgress prefsHelper;

    @SuppressWarnings("WeakerAccess")
    public AlertDialog.Builder dialogBuilder;
    private int screenWidth;

    public void setupPreferences(Bundle savedBundleInstance, AdConfig adConfig) {
        // Window features must be requested before any content is added, so this comes before
        // super.onCreate and the preferences XML.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        dialogBuilder = new AlertDialog.Builder(this);

        super.onCreate(savedBundleInstance);

        // Must follow super.onCreate. Every findPreference key below is in the preferences XML.
        addPreferencesFromResource(XmlIds.preferences);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Display width in pixels, reused for the confirm dialog and for resetStates.
        screenWidth = displayMetrics.widthPixels;

        prefsHelper = new GameProgress(this, adConfig);

        // Looked up before the branch because both branches use it: one wires it, the other
        // removes it.
        caseToggle = getPreferenceManager().findPreference("buttonMayusculasMinusculas");

        // Each optional preference is set up when enabled and otherwise removed from the
        // "preferences" category. The cast requires that category to be a PreferenceCategory in
        // the preferences XML.
        if (adConfig.isDismissed()) {
            prefsHelper.setupCaseToggle(caseToggle);

            // Passes the caseToggle field, which is the same preference this listener is attached
            // to; returning true marks the click as handled.
            caseToggle.setOnPreferenceClickListener(
                    new Preference.OnPreferenceClickListener() {
                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            prefsHelper.toggleCase(
                                    caseToggle
                            );
                            return true;
                        }
                    }
            );
        } else {
            ((PreferenceCategory) findPreference("preferences")).removePreference(
                    caseToggle
            );
        }

        // The ListPreference cast requires listaIdiomas to be declared as a ListPreference in the
        // XML; any other type throws ClassCastException.
        if (adConfig.getPlacement().isLanguageListEnabled()) {
            prefsHelper.setupLanguageList(
                    this,
                    (ListPreference) findPreference("listaIdiomas")
            );
        } else {
            Preference preference = findPreference("listaIdiomas");
            ((PreferenceCategory) findPreference("preferences")).removePreference(
                    preference
            );
        }

        // Follows the same pattern as the language list, except that adConfig is also passed to
        // the setup call.
        if (adConfig.getPlacement().isPassPercentageEnabled()) {
            prefsHelper.setupPassPercentageList(
                    (ListPreference) findPreference("listaTantoPorCientoDePreguntasAacertarParaAprobar"),
                    adConfig
            );
        } else {
            Preference preference =
                    findPreference("listaTantoPorCientoDePreguntasAacertarParaAprobar");
            ((PreferenceCategory) findPreference("preferences")).removePreference(
                    preference
            );
        }

        resetStatesPreference = getPreferenceManager().findPreference("buttonReiniciarEstados");

        if (adConfig.getPlacement().isResetStatesEnabled()) {
            // A click only opens the confirmation dialog; states are reset only when the dialog
            // invokes the listener.
            prefsHelper.setupResetStates(resetStatesPreference);

            resetStatesPreference.setOnPreferenceClickListener(
                    new Preference.OnPreferenceClickListener() {
                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The which argument is ignored here;
                                    // DialogUtils.showConfirmDialog decides which buttons reach
                                    // this listener.
                                    prefsHelper.resetStates(
                                            screenWidth
                                    );
                                }
                            };

                            // resetStatesTitle and resetStatesMessage are the dialog's two texts.
                            DialogUtils.showConfirmDialog(
                                    SettingsActivity.this,
                                    getString(StringIds.resetStatesTitle),
                                    getString(StringIds.resetStatesMessage),
                                    screenWidth,
                                    listener
                            );

                            // Returning true consumes the click, so no default handling runs for
                            // this preference.
                            return true;
                        }
                    }
            );
        } else {
            Preference preference = findPreference("buttonReiniciarEstados");
            ((PreferenceCategory) findPreference("preferences")).removePreference(
                    preference
            );
        }
    }
}
