/*
 * Plays the tile puzzle end to end. open follows the launcher to the menu, presses play, taps the
 * board token tagged 1 and starts the puzzle activity; play then dismisses the status dialog so
 * the shuffled tiles are on the board. Every sound the app asks MediaPlayer to load is recorded in
 * sounds, which tests clear and compare against raw resource URIs. The board intent is cached in
 * toBoard on the first open, so later opens in a test reuse it, and reopening it shows the board's
 * stored state. Drags are simulated by sending a drag start and a drop to the target view, with
 * the dragged view as local state.
 */
package app.start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.ads.AdVisibility;
import app.game.BaseInterstitialActivity;
import app.games.GamesClient;
import app.ids.ViewIds;
import app.members.Member;
import core.GameProgress;
import model.GameItem;
import model.MapData;
import res.MapViewIds;

/**
 * The tile puzzle a playable board token opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {
    /**
     * Filled by the media info provider registered in open, in the order the data sources are
     * queried.
     */
    private final List<DataSource> sounds = new ArrayList<>();
    private Intent toBoard;

    private PuzzleActivity open() throws Exception {
        if (toBoard == null) {
            // Every queried source is recorded and given a 100 ms duration with no preparation
            // delay, so playback ends soon after the looper advances.
            ShadowMediaPlayer.setMediaInfoProvider(ds -> { sounds.add(ds); return new ShadowMediaPlayer.MediaInfo(100, 0); });
            Context app = RuntimeEnvironment.getApplication();
            // Level 1 starts at state 0 in the tablero store before the menu opens. commit writes
            // at once, so the board reads this value.
            app.getSharedPreferences("tablero", 0).edit().putInt("estado_1", 0).commit();
            Activity menu = Follow.from(Follow.launcher());
            menu.findViewById(ViewIds.playButton).performClick();
            // Set only on the first call; later opens start the board from this intent without
            // relaunching the menu.
            toBoard = next(menu);
        }
        Activity board = Follow.from(toBoard);
        // The token for level 1 is found by its tag, and clicking it queues the puzzle intent that
        // next reads.
        board.getWindow().getDecorView().findViewWithTag("1").performClick();
        PuzzleActivity p = (PuzzleActivity) Follow.from(next(board));
        // Window focus is delivered before the tests inspect the puzzle's layout.
        p.getWindow().getDecorView().dispatchWindowFocusChanged(true);
        return p;
    }

    private PuzzleActivity play() throws Exception {
        PuzzleActivity p = open();
        // The status dialog's button starts the game, and idling lets the tiles be added.
        p.findViewById(MapViewIds.dialogButton).performClick();
        Follow.idle();
        return p;
    }

    /** Token -> puzzle: status dialog; its click shows description with score, shuffled tiles, info button, buttons. */
    @Test
    public void tokenOpensPuzzleWithStatusDialogThenTiles() throws Exception {
        PuzzleActivity p = open();
        ViewGroup tiles = p.findViewById(ViewIds.puzzleBoard);
        assertEquals(0, tiles.getChildCount());
        assertEquals(View.INVISIBLE, p.findViewById(MapViewIds.sound_button).getVisibility());
        // text joins every TextView in the subtree, each followed by a bar, so the dialog body
        // reads as the limit and points lines followed by the instruction.
        assertEquals("- Límite: 6 intentos\n- Ganarás 10 puntos al completarla.\n\n¡¡ Ordena las piezas !! |",
                text(p.findViewById(MapViewIds.dialogBody)));
        p.findViewById(MapViewIds.dialogButton).performClick();
        Follow.idle();
        assertEquals("Ordena las nueve piezas del paisaje. Arrastra una pieza sobre otra para cambiarlas.|0|",
                text(p.findViewById(ViewIds.messageBar)));
        assertTrue(p.findViewById(ViewIds.messageBar).isShown());
        // The board holds nine tiles plus the info button at index 9.
        assertEquals(10, tiles.getChildCount());
        List<Object> tags = new ArrayList<>();
        for (int k = 0; k < 9; k++) {
            View tile = tiles.getChildAt(k);
            tags.add(tile.getTag());
            assertEquals(drawable((String) tile.getTag()), Follow.background(tile));
        }
        List<Object> solved = new ArrayList<>();
        for (int k = 1; k <= 9; k++) solved.add("mapa1_" + k);
        // The tiles arrive out of order, yet once sorted they are exactly mapa1_1 to mapa1_9, so
        // the shuffle is a permutation. Single-digit suffixes sort the same as numbers.
        assertNotEquals(solved, tags);
        Collections.sort((List) tags);
        assertEquals(solved, tags);
        assertEquals(drawable("bg5"), Follow.background(tiles.getChildAt(9)));
        for (int id : new int[]{MapViewIds.sound_button, MapViewIds.restart_button, MapViewIds.next_button})
            assertTrue(p.findViewById(id).isShown() && p.findViewById(id).isEnabled());
    }

    /** Drop plays the click; solving wobbles, scores, records the win and exits to a board showing it done. */
    @Test
    public void dragSwapsTilesAndSolvingRecordsWinAndExits() throws Exception {
        ((Map) field(GamesClient.class, "achievementStates").get(null)).put("logro_1", Member.STATE_REVEALED);
        // logro_1 was set to revealed in GamesClient's static map just above, so the win can be
        // checked to move it to unlocked.
        PuzzleActivity p = play();
        ViewGroup b = p.findViewById(ViewIds.puzzleBoard);
        sounds.clear();
        // Dropping tile 0 onto tile 1 must request the click sound and nothing else.
        drop(b.getChildAt(0), b.getChildAt(1));
        assertEquals(Arrays.asList(raw(R.raw.click)), sounds);
        // Sorts by swaps: for each slot k, the tile tagged mapa1_(k+1) is found and dropped onto
        // slot k. Slots already placed are never disturbed, because the wanted tile always sits at
        // k or later. For example, if slot 0 holds mapa1_4 and mapa1_1 is at 6, one drop exchanges
        // them.
        for (int k = 0; k < 9; k++) {
            View t = b.findViewWithTag("mapa1_" + (k + 1));
            if (t != b.getChildAt(k)) drop(t, b.getChildAt(k));
        }
        // Solving starts a rotate animation on the board, and the message bar shows the 10 points.
        assertTrue(b.getAnimation() instanceof RotateAnimation);
        assertTrue(text(p.findViewById(ViewIds.messageBar)).endsWith("|10|"));
        // Completion depends on both real time and looper time. The test waits for the completion
        // sound and for the board's child count to move off 10.
        waitFor(() -> sounds.contains(raw(R.raw.completion)) && b.getChildCount() != 10);
        assertEquals(10, new GameProgress(p).getScore());
        assertEquals(drawable("imagen_texto_nivel_superado"),
                Follow.background(b.getChildAt(b.getChildCount() - 2)));
        // After the win, the manos store holds 21 and the tablero store holds 2 for level 1.
        assertEquals(21, p.getSharedPreferences("manos", 0).getInt("estado_1", 0));
        assertEquals(2, p.getSharedPreferences("tablero", 0).getInt("estado_1", 0));
        Member logro = null;
        for (Member m : (Iterable<Member>) GamesClient.achievements(p, GoogleSignIn.getLastSignedInAccount(p))
                .load(false).getResult().get())
            if (m.getId().equals("logro_1")) logro = m;
        assertEquals(Member.STATE_UNLOCKED, logro.getState());
        // Steps every view animation across 5 s in 50 ms frames. Once a frame passes an
        // animation's end, its end listeners run, and settle then finishes the activity.
        Transformation frame = new Transformation();
        long now = AnimationUtils.currentAnimationTimeMillis();
        for (long at = now; at < now + 5000; at += 50)
            for (int i = 0; i < b.getChildCount(); i++)
                if (b.getChildAt(i).getAnimation() != null) b.getChildAt(i).getAnimation().getTransformation(at, frame);
        settle();
        assertTrue(p.isFinishing());
        // Reopening the cached board intent must show token 1 with the done drawable.
        Activity again = Follow.from(toBoard);
        assertEquals(drawable("ficha_mapa_juego_superada"),
                Follow.background(again.getWindow().getDecorView().findViewWithTag("1")));
    }

    /** Info button shows the solved picture as a grid; a tap closes it. */
    @Test
    public void infoButtonShowsSolvedPictureUntilTapped() throws Exception {
        PuzzleActivity p = play();
        ViewGroup b = p.findViewById(ViewIds.puzzleBoard);
        // Index 9 is the info button.
        b.getChildAt(9).performClick();
        ViewGroup grid = p.findViewById(MapViewIds.gridContainer);
        assertTrue(grid.isShown());
        assertEquals(View.INVISIBLE, p.findViewById(ViewIds.boardHolder).getVisibility());
        assertFalse(p.findViewById(MapViewIds.sound_button).isEnabled());
        for (int k = 0; k < 9; k++) {
            // The grid has three rows of three cells, so tile k sits in row k / 3 and column k %
            // 3. For example, k = 5 is row 1, column 2 and shows mapa1_6.
            View cell = ((ViewGroup) grid.getChildAt(k / 3)).getChildAt(k % 3);
            assertEquals(drawable("mapa1_" + (k + 1)), Follow.background(cell));
        }
        // Tapping the grid hides it and brings back the board and the enabled sound button.
        grid.performClick();
        assertFalse(grid.isShown());
        assertTrue(p.findViewById(ViewIds.boardHolder).isShown());
        assertTrue(p.findViewById(MapViewIds.sound_button).isEnabled());
    }

    /** Sound flips setting and music, restart relaunches the same intent, close dialog and back exit. */
    @Test
    public void soundRestartCloseAndBackButtons() throws Exception {
        PuzzleActivity p = play();
        View sound = p.findViewById(MapViewIds.sound_button);
        // Each click flips sonido. The default given to getBoolean is the opposite of the expected
        // value, so a missing key fails the check.
        sound.performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(p).getBoolean("sonido", true));
        assertEquals(drawable("icono_altavoz_off"), Follow.background(sound));
        // Clearing here shows that turning sound back on requests only the music track.
        sounds.clear();
        sound.performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(p).getBoolean("sonido", false));
        assertEquals(drawable("icono_altavoz_on"), Follow.background(sound));
        assertEquals(Arrays.asList(raw(R.raw.music)), sounds);
        p.findViewById(MapViewIds.restart_button).performClick();
        assertTrue(p.isFinishing());
        // Restart finishes this puzzle and queues a new one for the same item, number 1.
        Intent again = next(p);
        assertEquals(PuzzleActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(1, ((GameItem) again.getSerializableExtra("fichaMapaSeleccionado")).getNumber());
        // play reuses toBoard, so each new puzzle comes from the same board intent.
        PuzzleActivity q = play();
        exit(q);
        assertTrue(q.isFinishing());
        PuzzleActivity r = play();
        // Back opens the exit dialog without finishing; only its positive button makes the puzzle
        // exit.
        r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(r.getString(R.string.exit_title), shadowOf(exit).getTitle());
        assertFalse(r.isFinishing());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(r.isFinishing());
    }

    /** A loaded interstitial shows on exit; failed loads retry 3 times and exit goes at once, as it does with ads off. */
    @Test
    public void exitShowsLoadedInterstitialElseExitsAtOnce() throws Exception {
        PuzzleActivity p = play();
        // The default configuration loads an interstitial during play. Exiting shows it, clears
        // the field and finishes.
        assertNotNull(p.interstitialAd);
        exit(p);
        assertNull(p.interstitialAd);
        assertTrue(p.isFinishing());
        PuzzleActivity q = play();
        int[] loads = {0};
        // Replaces the private adConfig with one whose unit id is a single space and which counts
        // how often it is asked for.
        field(BaseInterstitialActivity.class, "adConfig").set(q, new GameProgress(q) {
            @Override
            public String getInterstitialAdUnitId() {
                loads[0]++;
                return " ";
            }
        });
        // Clearing the field and calling the private loadInterstitial by reflection starts a fresh
        // load chain.
        q.interstitialAd = null;
        Method load = BaseInterstitialActivity.class.getDeclaredMethod("loadInterstitial");
        load.setAccessible(true);
        load.invoke(q);
        settle();
        // Four requests are the first load plus three retries. Afterwards no ad is held, and exit
        // finishes at once.
        assertEquals(4, loads[0]);
        assertNull(q.interstitialAd);
        exit(q);
        assertTrue(q.isFinishing());
        PuzzleActivity r = play();
        // With showInterstitial turned off in the session's ad settings, exit finishes without an
        // ad.
        field(AdVisibility.class, "showInterstitial").set(r.gameSession.getAdSettings(), false);
        exit(r);
        assertTrue(r.isFinishing());
    }

    /** Tiles 72x148 on 320x470 ((320-21-10)/4, (470-21)/3-1) from 52 one px apart; swap; solved check. */
    @Test
    public void puzzleRules() throws Exception {
        PuzzleActivity p = play();
        ViewGroup b = p.findViewById(ViewIds.puzzleBoard);
        // Tile k uses a 73 px column step (72 + 1) and a 149 px row step (148 + 1); for example, k
        // = 4 gives left 52 + 73 = 125 and top 1 + 149 = 150. Integer division gives 289 / 4 = 72
        // and 449 / 3 - 1 = 148. Child 9, the info button, is 21 by 21 at left 294.
        for (int k = 0; k < 10; k++) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) b.getChildAt(k).getLayoutParams();
            assertEquals(k < 9 ? Arrays.asList(72, 148, 52 + k % 3 * 73, 1 + k / 3 * 149) : Arrays.asList(21, 21, 294, 0),
                    Arrays.asList(lp.width, lp.height, lp.leftMargin, lp.topMargin));
        }
        List<Object> before = new ArrayList<>();
        for (int k = 0; k < 9; k++) before.add(b.getChildAt(k).getTag());
        // Dropping tile 8 onto tile 3 must exchange only those two slots.
        drop(b.getChildAt(8), b.getChildAt(3));
        Collections.swap(before, 3, 8);
        for (int k = 0; k < 9; k++) assertEquals(before.get(k), b.getChildAt(k).getTag());
        // A 2 by 2 map must be solved right after initialize and unsolved after each of 30
        // arrangements, with every image still among its tiles.
        MapData map = new MapData("mapa2", 2, 2);
        for (int i = 0; i < 30; i++) {
            map.initialize();
            assertTrue(map.isSolved());
            map.arrange();
            assertFalse(map.isSolved());
            assertTrue(map.getTiles().containsAll(map.getImages()));
        }
        // A single tile has only one order, so arranging cannot unsolve it.
        MapData single = new MapData("mapa2", 1, 1);
        single.initialize();
        single.arrange();
        assertTrue(single.isSolved());
    }

    /**
     * Takes the next intent started for result; it throws NullPointerException when nothing was
     * started.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    /**
     * The next button opens the exit dialog and its positive button confirms it; settle then runs
     * the exit the click posted.
     */
    private static void exit(Activity p) {
        p.findViewById(MapViewIds.next_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Idling twice also runs work that the first round posted.
     */
    private static void settle() {
        Follow.idle();
        Follow.idle();
    }

    /**
     * The target sees a drag start and then a drop, both carrying the dragged view as local state.
     */
    private static void drop(View from, View onto) {
        onto.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).setLocalState(from).build());
        onto.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setLocalState(from).build());
    }

    private static String text(View v) {
        // Walks the tree depth first: each TextView adds its text and a bar, and groups add their
        // children in order. For example, a group with TextViews a and b gives a|b|.
        String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            s += text(((ViewGroup) v).getChildAt(i));
        return s;
    }

    private static int drawable(String name) {
        Context app = RuntimeEnvironment.getApplication();
        // Resolves a drawable id by name; getIdentifier returns 0 when no such drawable exists.
        return app.getResources().getIdentifier(name, "drawable", app.getPackageName());
    }

    private static DataSource raw(int id) {
        // Builds an android.resource URI for package app.start and the given id, so it can be
        // compared with the entries in sounds.
        return DataSource.toDataSource("android.resource://app.start/" + id);
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 300 rounds, each sleeping 20 ms of real time and advancing the main looper
        // by 100 ms. That caps the wait at about 6 s of wall time and 30 s of looper time, and the
        // final assert fails if the condition never held.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }
}
