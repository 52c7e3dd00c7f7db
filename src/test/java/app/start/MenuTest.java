/*
 * Drives the main menu under Robolectric: each test starts it through Follow, either from the
 * launcher intent or from a given intent, then clicks views and reads back the intents those
 * clicks queued. The click helper idles the main looper and then takes the next activity started
 * for result. Each call therefore uses up one queued launch, and it returns null when the click
 * launched nothing. The Configured subclass takes its ad configuration from a static field, which
 * a test must fill before starting it. Layout, visibility, dialog, share and store-link checks
 * compare against the app's own drawable ids and texts.
 */
package app.start;

import static org.junit.Assert.*;
import static app.ids.ViewIds.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.ads.AdConfig;
import app.ads.BannerAd;
import app.board.MainMenuActivity;
import core.GameProgress;
import res.MapViewIds;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private Activity menu;

    /**
     * Menu variant whose onCreate hands init the static config instead of a default one. Because
     * onCreate reads the field at start, a test must set config before starting the activity.
     */
    public static class Configured extends MainMenuActivity {
        static AdConfig config;

        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            init(state, config, GameSetup.rules(), BoardActivity.class, SettingsScreen.class,
                    OtherAppsActivity.class, BoardActivity.class);
        }
    }

    private void start(Intent intent) throws Exception {
        // A null intent stands for the launcher intent, so start(null) reopens the default menu.
        menu = Follow.from(intent != null ? intent : Follow.launcher());
    }

    private View view(int id) {
        return menu.findViewById(id);
    }

    /**
     * Looks the slot view up by resource name, so slot n maps to the id named buttonOtraApp
     * followed by n, for example buttonOtraApp3 for n = 3.
     */
    private View otherApp(int n) {
        return view(menu.getResources().getIdentifier("buttonOtraApp" + n, "id", menu.getPackageName()));
    }

    private Intent click(View button) {
        button.performClick();
        // Idling first lets work the click posted run before the queue is read. Robolectric
        // removes the entry it hands back, so clicks must be checked in launch order.
        Follow.idle();
        ShadowActivity.IntentForResult next = shadowOf(menu).getNextStartedActivityForResult();
        return next == null ? null : next.intent;
    }

    /** Backgrounds, title and button sizes, pulse, shown buttons, banner; a failed banner leaves no view. */
    @Test
    public void menuScreen() throws Exception {
        start(null);
        assertEquals(R.drawable.background, Follow.background(view(rootLayout)));
        assertEquals(R.drawable.boton_jugar, Follow.background(view(playButton)));
        assertEquals(164, view(titlePanel).getHeight());
        assertEquals(18, view(pulsingButton).getWidth());
        assertEquals(36, view(otherAppsButton).getWidth());
        AnimationSet pulse = (AnimationSet) view(pulsingButton).getAnimation();
        assertEquals(Animation.INFINITE, pulse.getAnimations().get(1).getRepeatCount());
        assertTrue(view(settingsButton).isShown());
        assertEquals(View.GONE, view(pcVersionButton).getVisibility());
        assertEquals(View.GONE, otherApp(1).getVisibility());
        assertTrue(otherApp(2).isShown() && otherApp(3).isShown() && otherApp(4).isShown());
        assertEquals(R.drawable.icono_app_colores, Follow.background(otherApp(4)));
        ViewGroup ad = (ViewGroup) ((ViewGroup) view(MapViewIds.adContainer)).getChildAt(0);
        assertTrue(ad.isShown());
        assertEquals("Ad", ((TextView) ad.getChildAt(0)).getText().toString());
        // A second banner bound to the same menu is given settings whose banner id is a single
        // space. After two refresh rounds with idling in between, the container must still hold
        // only the one banner the menu added itself.
        BannerAd failing = new BannerAd(menu, (MainMenuActivity) menu);
        ReflectionHelpers.setField(failing, "adSettings", new GameProgress(menu) {
            @Override
            public String getBannerId() {
                return " ";
            }
        });
        failing.refresh();
        Follow.idle();
        failing.refresh();
        Follow.idle();
        assertEquals(1, ((ViewGroup) view(MapViewIds.adContainer)).getChildCount());
    }

    /** Settings, PC version and other-app rules; none on tablets. */
    @Test
    public void menuRules() throws Exception {
        // The static field and the local share one config object, so the placement and label
        // changes below reach the activity when it starts.
        AdConfig config = Configured.config = GameSetup.config(RuntimeEnvironment.getApplication());
        // With language list, pass percentage and reset states all turned off, the test expects
        // the settings button to be gone.
        config.getPlacement().setLanguageListEnabled(false);
        config.getPlacement().setPassPercentageEnabled(false);
        config.getPlacement().setResetStatesEnabled(false);
        // label is private, so reflection sets it. With the label set to PC, the PC version button
        // must show.
        ReflectionHelpers.setField(config, "label", "PC");
        // The listed items feed the other-app slots: app.numeros fills slot 1 with its icon, and
        // slot 2 stays gone.
        config.addItem("app.numeros");
        config.addItem("app.start");
        start(new Intent(RuntimeEnvironment.getApplication(), Configured.class));
        assertEquals(View.GONE, view(settingsButton).getVisibility());
        assertTrue(view(pcVersionButton).isShown());
        assertEquals(R.drawable.icono_app_numeros, Follow.background(otherApp(1)));
        assertTrue(otherApp(1).isShown());
        assertEquals(View.GONE, otherApp(2).getVisibility());
        // The +large qualifier makes the next start run as a tablet, where all four other-app
        // slots must be gone.
        RuntimeEnvironment.setQualifiers("+large");
        start(null);
        for (int n = 1; n <= 4; n++) {
            assertEquals(View.GONE, otherApp(n).getVisibility());
        }
    }

    /** Buttons open their screens with the transition text; the other-apps list. */
    @Test
    public void navigation() throws Exception {
        start(null);
        assertEquals(SettingsScreen.class.getName(), click(view(settingsButton)).getComponent().getClassName());
        // The other-apps intent is kept and started later, so its list can be inspected after the
        // play click has finished the menu.
        Intent others = click(view(otherAppsButton));
        assertEquals(BoardActivity.class.getName(), click(view(playButton)).getComponent().getClassName());
        assertTrue(menu.isFinishing());
        // The three clicks launched three screens, and three toasts were shown in total, the
        // latest with the loading text.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("Cargando…", ShadowToast.getTextOfLatestToast());
        start(others);
        // The list sits two levels below the content view and has three entries; the first one
        // opens its store page by market URI.
        ViewGroup list = (ViewGroup) ((ViewGroup) ((ViewGroup) view(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(3, list.getChildCount());
        assertEquals("Sopa de letras", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("market://details?id=app.letras", click(list.getChildAt(0)).getDataString());
    }

    /** Rate dialog: texts, cancel closes, accept opens the store page. */
    @Test
    public void rateDialog() throws Exception {
        start(null);
        click(view(pulsingButton));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Valora el juego", shadowOf(dialog).getTitle().toString());
        assertEquals("¿Te gusta el juego? Danos tu opinión en la tienda.", shadowOf(dialog).getMessage().toString());
        assertEquals("Ahora no", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // Cancel starts nothing, so click returns null and the dialog closes.
        assertNull(click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE)));
        assertFalse(dialog.isShowing());
        // The pulsing button opens a fresh dialog each time, so the latest dialog is fetched
        // again.
        click(view(pulsingButton));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Valorar", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        Intent store = click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=app.start", store.getDataString());
    }

    /** Share chooser with subject and store link. */
    @Test
    public void share() throws Exception {
        start(null);
        // The share button queues a chooser whose extra intent is an ACTION_SEND carrying a
        // subject and a web store link for this package.
        Intent chooser = click(view(squareButton));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Compartir con", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Fichas del mapa", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=app.start", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Other-app button: installed app, else its store page. */
    @Test
    public void otherAppButton() throws Exception {
        start(null);
        // Registering a launcher activity for app.numeros makes that app look installed, so slot 3
        // launches the component itself. Slot 2, whose app.letras is not registered, falls back to
        // its market URI.
        ComponentName installed = new ComponentName("app.numeros", "app.numeros.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(menu.getPackageManager()).addActivityIfNotPresent(installed);
        shadowOf(menu.getPackageManager()).addIntentFilterForActivity(installed, filter);
        assertEquals(installed, click(otherApp(3)).getComponent());
        assertEquals("market://details?id=app.letras", click(otherApp(2)).getDataString());
    }
}
