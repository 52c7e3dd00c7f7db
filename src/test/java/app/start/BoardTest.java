/*
 * Robolectric tests of the board screen, reached the way a player reaches it. board() follows the
 * app from its launcher to the menu, seeds token states in the "tablero" preferences, clicks play
 * and builds BoardActivity from the intent that click started. The tests then check the laid-out
 * views by the drawable each background came from, click tokens and dialog buttons, and follow
 * restarts with restarted(). The controller field keeps the last board's ActivityController so a
 * test can pause, stop, restart and resume it. BoardStore is also used directly to check the rules
 * behind the screen.
 */
package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.ads.ItemUtils;
import app.ids.ViewIds;
import model.GameItem;
import model.LinkView;
import res.MapViewIds;
import store.BoardStore;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private ActivityController<BoardActivity> controller;

    private BoardActivity board(boolean signedIn, int... states) throws Exception {
        Activity menu = Follow.from(Follow.launcher());
        // When signedIn is false, the sign-in client's B is called before play is pressed.
        if (!signedIn) GoogleSignIn.getClient(menu, GoogleSignInOptions.A).B();
        // Clearing first keeps states from leaking between tests. commit writes synchronously, so
        // the screen started below reads these values.
        SharedPreferences.Editor e = app.getSharedPreferences("tablero", 0).edit().clear();
        // states[i] belongs to token i+1, and a value of 1 is not written, so board(false, 1, 1,
        // 0) stores only estado_3 = 0.
        for (int i = 0; i < states.length; i++) if (states[i] != 1) e.putInt("estado_" + (i + 1), states[i]);
        e.commit();
        // Drops the intents started on the way to the menu, so the next one read is the one from
        // the play button.
        shadowOf(menu).clearNextStartedActivities();
        menu.findViewById(ViewIds.playButton).performClick();
        // setup runs create, start and resume; the idle that follows lets posted work and layout
        // finish before any view is measured.
        controller = Robolectric.buildActivity(BoardActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        Follow.idle();
        return controller.get();
    }

    private static ViewGroup boardOf(Activity a) {
        return a.findViewById(ViewIds.board);
    }

    private static List<View> find(ViewGroup g, int background, Class<?> type) {
        List<View> found = new ArrayList<View>();
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            // && binds tighter than ||, so a child matches when its background came from that
            // resource or when it is an instance of type. Passing Void.class matches by background
            // only.
            if (v.getBackground() != null && Follow.background(v) == background || type.isInstance(v)) found.add(v);
        }
        return found;
    }

    /** The current-token mark frames the token on every side, centred on it up to rounding, and lies behind it. */
    private static void assertMarks(ViewGroup b, View token) {
        // Only the first mark found is checked.
        View mark = find(b, R.drawable.marca_ficha_actual, Void.class).get(0);
        int left = token.getLeft() - mark.getLeft(), right = mark.getRight() - token.getRight();
        int top = token.getTop() - mark.getTop(), bottom = mark.getBottom() - token.getBottom();
        assertTrue(left > 0 && right > 0 && top > 0 && bottom > 0);
        // The margins may differ by up to 3 pixels, so a left of 5 and a right of 8 still passes.
        assertTrue(Math.abs(left - right) <= 3 && Math.abs(top - bottom) <= 3);
        // A lower child index is drawn earlier, which is what puts the mark behind the token.
        assertTrue(b.indexOfChild(mark) < b.indexOfChild(token));
    }

    private static String dialogTitle(Activity a) {
        ViewGroup title = a.findViewById(MapViewIds.dialogTitle);
        // Null stands for no start dialog on screen.
        return title == null ? null : ((TextView) title.getChildAt(0)).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 100 ms of real time and then moves the main looper on by one simulated
        // second, for at most 100 rounds.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            Follow.idle();
        }
        // Fails the test if the condition never became true within those rounds.
        assertTrue(done.getAsBoolean());
    }

    private static Activity restarted(Activity a) throws Exception {
        // The board restarts itself by finishing and starting a new instance. Following that
        // intent through Follow leaves the new screen set up and idle.
        assertTrue(a.isFinishing());
        return Follow.from(shadowOf(a).getNextStartedActivity());
    }

    // Sized board, fitted tokens with state and digit images, links, map, mark, clear button, scroll.
    @Test
    public void showsTheBoard() throws Exception {
        // Tokens 1 to 5 have no stored state, token 6 has state 2, token 7 has state 0, and token
        // 8 has none.
        ViewGroup b = boardOf(board(false, 1, 1, 1, 1, 1, 2, 0));
        assertEquals(320, b.getLayoutParams().width);
        assertEquals(492, b.getLayoutParams().height);
        View one = b.findViewWithTag("1");
        assertEquals(29, one.getLeft());
        assertEquals(32, one.getWidth());
        assertEquals(R.drawable.ficha_mapa_juego_no_disponible, Follow.background(one));
        assertEquals(R.drawable.ficha_mapa_juego_superada, Follow.background(b.findViewWithTag("6")));
        assertEquals(R.drawable.ficha_mapa_juego_disponible, Follow.background(b.findViewWithTag("7")));
        assertEquals(R.drawable.ficha_mapa_juego_bloqueada, Follow.background(b.findViewWithTag("8")));
        // The number inside a token is its first child, whose background comes from the digit
        // image.
        View digit = ((ViewGroup) b.findViewWithTag("7")).getChildAt(0);
        assertEquals(R.drawable.rotulo_numero_7, Follow.background(digit));
        assertEquals(16, digit.getHeight());
        assertEquals(14, find(b, 0, LinkView.class).size());
        assertEquals(1, find(b, R.drawable.imagen_mapa, Void.class).size());
        assertMarks(b, b.findViewWithTag("8"));
        assertEquals(1, find(b, R.drawable.icono_limpiar_paginas, Void.class).size());
        // The scroll view is looked up from the root view rather than inside the board.
        assertEquals(22, ((ScrollView) b.getRootView().findViewById(ViewIds.verticalScroll)).getScrollY());
    }

    // Start dialog, OK flips tiles under a progress dialog, one token is selected, the board rebuilds.
    @Test
    public void startSequenceSelectsOneToken() throws Exception {
        BoardActivity a = board(true);
        assertEquals("EMPEZAR", dialogTitle(a));
        // Pressing the dialog's button starts the selection under a progress dialog.
        a.findViewById(MapViewIds.dialogButton).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // While the progress dialog is showing, exactly one token must already look playable.
        assertEquals(1, find(boardOf(a), R.drawable.ficha_mapa_juego_disponible, Void.class).size());
        // The selection is done when the progress dialog closes.
        waitFor(() -> !progress.isShowing());
        // Status 0 marks the playable tokens in BoardStore, and exactly one is expected.
        List playable = new BoardStore(a).getTokensByStatus(0);
        assertEquals(1, playable.size());
        Activity rebuilt = restarted(a);
        assertNull(dialogTitle(rebuilt));
        // The token view is found by its tag, which holds the item's label.
        View token = boardOf(rebuilt).findViewWithTag(((GameItem) playable.get(0)).getLabel());
        assertEquals(R.drawable.ficha_mapa_juego_disponible, Follow.background(token));
        assertMarks(boardOf(rebuilt), token);
    }

    // Playable and won tokens open the puzzle, a locked one says why, another does nothing.
    @Test
    public void tappingTokensOpensGamesOrTellsWhy() throws Exception {
        // Token 1 is won (2), token 2 is playable (0), and tokens from 3 on have no stored state.
        BoardActivity a = board(true, 2, 0);
        ViewGroup b = boardOf(a);
        b.findViewWithTag("2").performClick();
        Intent game = shadowOf(a).getNextStartedActivity();
        assertEquals(PuzzleActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(2, ((GameItem) game.getSerializableExtra("fichaMapaSeleccionado")).getNumber());
        ((ViewGroup) b.findViewWithTag("1")).getChildAt(0).performClick();
        // The click on token 1's digit child must also open the game for token 1.
        assertEquals(1, ((GameItem) shadowOf(a).getNextStartedActivity().getSerializableExtra("fichaMapaSeleccionado")).getNumber());
        Dialog before = ShadowDialog.getLatestDialog();
        b.findViewWithTag("3").performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        // Token 3 must neither start an activity nor open a dialog; the latest dialog is compared
        // by identity.
        assertSame(before, ShadowDialog.getLatestDialog());
        b.findViewWithTag("8").performClick();
        // The locked token 8 must explain itself in an alert.
        assertEquals("Ficha bloqueada", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    // Clear button (signed out) asks, then resets the store and autosave, board starts afresh.
    @Test
    public void clearingAsksThenStartsAfresh() throws Exception {
        // An autosave entry is seeded so the test can see that clearing also empties the
        // "autoguardado" file.
        app.getSharedPreferences("autoguardado", 0).edit().putInt("estado_4", 1).commit();
        BoardActivity a = board(false, 2, 2, 0);
        // The clear button is present only when signed out, and boardRules checks its absence when
        // signed in.
        find(boardOf(a), R.drawable.icono_limpiar_paginas, Void.class).get(0).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Limpiar el mapa", shadowOf(confirm).getTitle());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the clearing and the restart it triggers run before the files are checked.
        Follow.idle();
        assertTrue(app.getSharedPreferences("tablero", 0).getAll().isEmpty());
        assertTrue(app.getSharedPreferences("autoguardado", 0).getAll().isEmpty());
        Activity fresh = restarted(a);
        assertEquals("EMPEZAR", dialogTitle(fresh));
        assertEquals(R.drawable.ficha_mapa_juego_no_disponible, Follow.background(boardOf(fresh).findViewWithTag("1")));
    }

    // Finished board syncs the signed-in player, shows particles and offers to start again.
    @Test
    public void finishedBoardCelebratesAndOffersAgain() throws Exception {
        // All seven stored tokens are won.
        BoardActivity a = board(true, 2, 2, 2, 2, 2, 2, 2);
        // The finished board must start an activity for result with request code 102.
        assertEquals(102, shadowOf(a).getNextStartedActivityForResult().requestCode);
        // The pulse area must hold 25 children once the board is finished.
        assertEquals(25, ((ViewGroup) a.findViewById(MapViewIds.pulseArea)).getChildCount());
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("¡Mapa completado!", shadowOf(again).getTitle());
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Follow.idle();
        assertEquals("EMPEZAR", dialogTitle(restarted(a)));
    }

    // One playable token gets a hint with an arrow, hidden by a tap or after five seconds.
    @Test
    public void hintPointsAtTheOnlyTokenLeft() throws Exception {
        // Only token 3 is playable, so the hint must appear beside it.
        BoardActivity a = board(true, 1, 1, 0);
        ViewGroup b = boardOf(a);
        Button hint = (Button) find(b, 0, Button.class).get(0);
        assertEquals("¡Pulsa aquí!", hint.getText().toString());
        // Index 2 of the compound drawables is the right-hand one, where the arrow must be.
        assertNotNull(hint.getCompoundDrawables()[2]);
        // The hint's right edge must lie 20 pixels left of token 3.
        assertEquals(b.findViewWithTag("3").getLeft() - 20, hint.getRight());
        hint.performClick();
        assertEquals(View.GONE, hint.getVisibility());
        controller.pause().resume();
        // Pausing and resuming adds a fresh hint. The old, hidden hint stays as the first Button,
        // so the new one is at index 1.
        Button again = (Button) find(b, 0, Button.class).get(1);
        assertEquals(View.VISIBLE, again.getVisibility());
        // Each waitFor round advances one simulated second, so the five-second hide is reached
        // within a few rounds.
        waitFor(() -> again.getVisibility() == View.GONE);
    }

    // A token won in its game shows as done when the player comes back to the board.
    @Test
    public void wonTokenShowsAsDoneBackOnTheBoard() throws Exception {
        BoardActivity a = board(true, 1, 1, 0);
        boardOf(a).findViewWithTag("3").performClick();
        Follow.idle();
        GameItem token = (GameItem) shadowOf(a).getNextStartedActivity().getSerializableExtra("fichaMapaSeleccionado");
        // The board is stopped while the won token is saved, as it is while the game screen is in
        // front. Restarting then lets the board pick up the saved result and rebuild itself.
        controller.pause().stop();
        ItemUtils.saveItems(a, Arrays.asList(token));
        controller.restart().resume();
        ViewGroup b = boardOf(restarted(a));
        assertEquals(R.drawable.ficha_mapa_juego_superada, Follow.background(b.findViewWithTag("3")));
        // Winning token 3 must make the next token, 4, playable.
        assertEquals(R.drawable.ficha_mapa_juego_disponible, Follow.background(b.findViewWithTag("4")));
    }

    // Rules: neighbours, scroll offsets, clear button hidden when signed in, won and finished checks.
    @Test
    public void boardRules() throws Exception {
        BoardActivity a = board(true, 2, 2, 0);
        // With an empty neighbour list, token 5 gets the numbers one below and one above it. A
        // given list, here "2,7", must come back as it stands.
        assertEquals("4,6", a.getNeighbours(new GameItem(5, 0, 0, 1, "", 1, "", false, "")));
        assertEquals("2,7", a.getNeighbours(new GameItem(5, 0, 0, 1, "2,7", 1, "", false, "")));
        assertEquals(246 - 160, a.computeScrollX());
        assertEquals(0, a.computeScrollY());
        assertTrue(find(boardOf(a), R.drawable.icono_limpiar_paginas, Void.class).isEmpty());
        assertFalse(a.isJustStarted());
        BoardStore store = new BoardStore(a);
        // After clear and setSelected(5), the single selected token counts as just started.
        store.clear();
        store.setSelected(5);
        assertTrue(a.isJustStarted());
        // Winning token 5 must make 4 and 6 playable and end the just-started state.
        store.saveWon((GameItem) store.getTokensByStatus(0).get(0));
        assertEquals(Arrays.asList(4, 6), numbers(store.getTokensByStatus(0)));
        assertFalse(a.isJustStarted());
        // Wins tokens by list position 0 to 6. The board must not count as finished before the
        // last of these wins. Afterwards token 8 remains with status 1 and the board counts as
        // finished.
        for (int n = 1; n <= 7; n++) {
            assertFalse(store.isFinished());
            store.saveWon((GameItem) store.getTokens().get(n - 1));
        }
        assertEquals(Arrays.asList(8), numbers(store.getTokensByStatus(1)));
        assertTrue(store.isFinished());
    }

    private static List<Integer> numbers(List tokens) {
        // Maps a raw token list to its numbers so it can be compared with plain integer lists.
        List<Integer> numbers = new ArrayList<Integer>();
        for (Object t : tokens) numbers.add(((GameItem) t).getNumber());
        return numbers;
    }
}
