/*
 * Robolectric tests of the splash activity started from the launcher intent, checking that its
 * one-label panel keeps the same size and text while its background marks each stage. On a
 * signed-out start, the splash shows bg3 and asks for sign-in with request 101. Feeding the
 * sign-in screen's result back moves it to bg4 and starts request 102. Once Follow.idle runs, it
 * shows bg2, starts MenuActivity and finishes. A second test starts the app twice and checks the
 * two dates kept in default shared preferences and that a stored language reaches the splash's
 * configuration.
 */
package app.start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.consent.ConsentUtils;
import app.ids.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Every stage uses this same check, so only the background may differ between stages. Width
     * and height are raw layout params in pixels. A first child that is not a TextView fails with
     * ClassCastException.
     */
    private static void assertLevel(Activity splash, int background) {
        LinearLayout panel = splash.findViewById(ViewIds.splashPanel);
        assertEquals(background, Follow.background(panel));
        assertEquals(160, panel.getLayoutParams().width);
        assertEquals(80, panel.getLayoutParams().height);
        assertEquals(1, panel.getChildCount());
        assertEquals("Fichas del mapa", ((TextView) panel.getChildAt(0)).getText().toString());
    }

    /** Signed out: 33, sign-in (101), its result 66, then ads, 100, menu. */
    @Test
    public void signInThenAdsThenMenu() throws Exception {
        GoogleSignIn.getClient(null, GoogleSignInOptions.A).B();
        Activity splash = Follow.start(Follow.launcher());
        assertLevel(splash, R.drawable.bg3);
        ShadowActivity.IntentForResult signIn = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(101, signIn.requestCode);
        // Reading the queue removes each entry, so null here means sign-in was the only activity
        // started.
        assertNull(shadowOf(splash).getNextStartedActivityForResult());
        Activity screen = Follow.start(signIn.intent);
        // Gives the splash the sign-in screen's own result code and data, as the system's
        // onActivityResult would.
        shadowOf(splash).receiveResult(signIn.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertLevel(splash, R.drawable.bg4);
        assertEquals(102, shadowOf(splash).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(splash).getNextStartedActivityForResult());
        Follow.idle();
        assertLevel(splash, R.drawable.bg2);
        assertEquals(MenuActivity.class.getName(), shadowOf(splash).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue("consent asked through its form", ConsentUtils.getConsentInfo(splash).canRequestAds());
    }

    /** First run stores dates; a later start keeps them, applies the language. */
    @Test
    public void laterStartKeepsDatesAndAppliesPreferences() throws Exception {
        Follow.from(Follow.launcher());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Uses Locale.US and the default time zone, so it matches the stored date only when the
        // app uses the same pattern and the run stays within one day.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertEquals(today, prefs.getString("ultimaFechactualizada", null));
        assertEquals(today, prefs.getString("fechaInstalacionAplicacion", null));
        // commit writes at once, so the next start reads the backdated update date and the es
        // language.
        prefs.edit().putString("ultimaFechactualizada", "2000-01-01").putString("listaIdiomas", "es").commit();
        Activity splash = Follow.start(Follow.launcher());
        assertEquals("2000-01-01", prefs.getString("ultimaFechactualizada", null));
        assertEquals(today, prefs.getString("fechaInstalacionAplicacion", null));
        assertEquals("es", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
        ShadowActivity.IntentForResult next = shadowOf(splash).getNextStartedActivityForResult();
        // -1 is the code that Activity.startActivity passes, so the menu was started plainly and
        // not for a result. Since the menu was the first activity started, no sign-in request came
        // before it.
        assertEquals(-1, next.requestCode);
        assertEquals(MenuActivity.class.getName(), next.intent.getComponent().getClassName());
        assertLevel(splash, R.drawable.bg2);
    }
}
