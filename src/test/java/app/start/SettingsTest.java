/*
 * Checks the settings screen that the menu's settings button opens. open starts the menu, clicks
 * the button and starts the queued PreferenceActivity. click taps a ListView row by position and
 * returns that Preference; chooseEntry also picks an entry in the list dialog the row opens. The
 * row positions used below follow the key order asserted in the first test, so reordering
 * preferences changes them.
 */
package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.ids.StringIds;
import app.ids.ViewIds;
import res.MapViewIds;
import store.BoardStore;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Activity menu;
    private PreferenceActivity settings;

    private void open() throws Exception {
        menu = Follow.from(Follow.launcher());
        menu.findViewById(ViewIds.settingsButton).performClick();
        settings = (PreferenceActivity) Follow.from(shadowOf(menu).getNextStartedActivity());
    }

    /**
     * performItemClick needs the row view, so the position must be one the ListView has laid out.
     * Idling lets the click's work finish before the preference is returned.
     */
    private Preference click(int position) {
        ListView list = settings.getListView();
        list.performItemClick(list.getChildAt(position), position, position);
        Follow.idle();
        return (Preference) list.getItemAtPosition(position);
    }

    /**
     * Returns the row's summary after the choice, which then shows the chosen entry's label.
     */
    private String chooseEntry(int position, int entry) {
        Preference list = click(position);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
        Follow.idle();
        return list.getSummary().toString();
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    // The menu opens the settings full screen with every preference the configuration turns on.
    @Test
    public void menuOpensFullScreenSettingsWithTheConfiguredPreferences() throws Exception {
        open();
        assertTrue(settings.getListView().isShown());
        // The window must carry FLAG_FULLSCREEN.
        assertTrue((settings.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        StringBuilder keys = new StringBuilder();
        // Collects the keys in list order, each followed by a space, giving the string compared
        // below with its trailing space.
        for (int i = 0; i < settings.getListView().getCount(); i++) {
            keys.append(((Preference) settings.getListView().getItemAtPosition(i)).getKey()).append(' ');
        }
        assertEquals("preferences buttonMayusculasMinusculas listaIdiomas "
                + "listaTantoPorCientoDePreguntasAacertarParaAprobar buttonReiniciarEstados ", keys.toString());
        assertFalse("nothing to reset yet", settings.findPreference("buttonReiniciarEstados").isEnabled());
    }

    // Each click flips the stored case and the row shows it.
    @Test
    public void caseToggleFlipsTheStoredCaseAndShowsIt() throws Exception {
        open();
        // Position 1 is the case toggle. The first click stores false and shows lowercase; the
        // second stores true and shows uppercase.
        assertEquals("minúsculas", click(1).getSummary());
        assertFalse(prefs().getBoolean("mayusculas", true));
        assertEquals("MAYÚSCULAS", click(1).getSummary());
        assertTrue(prefs().getBoolean("mayusculas", false));
    }

    // The chosen language is stored and the splash applies it at the next start.
    @Test
    @Config(qualifiers = "es")
    public void chosenLanguageIsAppliedAtTheNextStart() throws Exception {
        // Under the es qualifier, entry 1 of the language list is English and stores en.
        open();
        assertEquals("English", chooseEntry(2, 1));
        assertEquals("en", prefs().getString("listaIdiomas", null));
        // Follow.start runs the launcher activity, whose locale must now be en.
        Activity splash = Follow.start(Follow.launcher());
        assertEquals("en", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    // The chosen pass percentage is stored and shown.
    @Test
    public void chosenPassPercentageIsStored() throws Exception {
        open();
        // Entry 3 of the pass percentage list shows 80 % and stores the string 80.
        assertEquals("80 %", chooseEntry(3, 3));
        assertEquals("80", prefs().getString("listaTantoPorCientoDePreguntasAacertarParaAprobar", null));
    }

    // Reset asks first; cancelling keeps the board, confirming clears it so it starts afresh.
    @Test
    public void resetAsksFirstAndOnlyConfirmingClearsTheBoard() throws Exception {
        // Selecting level 3 writes the board store, so the reset row starts enabled.
        new BoardStore(RuntimeEnvironment.getApplication()).setSelected(3);
        open();
        assertTrue(click(4).isEnabled());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(settings.getString(StringIds.resetStatesTitle), shadowOf(dialog).getTitle());
        assertEquals(settings.getString(StringIds.resetStatesMessage), shadowOf(dialog).getMessage());
        // Cancelling leaves the store in place.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Follow.idle();
        assertTrue(new BoardStore(settings).exists());
        click(4);
        // Confirming clears the store and shows a toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Follow.idle();
        assertFalse(new BoardStore(settings).exists());
        assertEquals("Progreso borrado", ShadowToast.getTextOfLatestToast());
        // With the store gone, the board opens with its start dialog.
        menu.findViewById(ViewIds.playButton).performClick();
        Activity board = Follow.from(shadowOf(menu).getNextStartedActivity());
        assertNotNull("start dialog", board.findViewById(MapViewIds.dialogTitle));
    }
}
