/*
 * Covers sign-in, the signed-in panel on the menu, and the merge of cloud achievements and
 * leaderboard scores into local stores. menu stores a best level of 7 and 3 jokers and then
 * follows the launcher to the menu. next renders the next launched intent as its class name and
 * request code, or null when nothing was started. state reads an achievement's cloud state, and
 * stored reads a level's state from a preferences file. Merge rules run through SignInManager with
 * an AdCallbacks instance that maps levels to achievement ids and names the store that receives
 * restored levels.
 */
package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInScreen;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import app.ads.AdCallbacks;
import app.games.GamesClient;
import app.games.GamesScreen;
import app.ids.ViewIds;
import app.members.Member;
import app.members.MemberList;
import app.scores.Score;
import app.signin.SignInManager;
import core.GameProgress;
import res.DrawableRes;
import store.ActionRouter;
import store.BoardStore;
import store.HandStore;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Signs out, stores best level 7 and 3 jokers, then follows the launcher (the splash signs in) to the menu. */
    private Activity menu() throws Exception {
        GoogleSignIn.getClient(null, GoogleSignInOptions.A).B();
        // apply writes in the background, but the same SharedPreferences instance sees the values
        // at once, so the menu reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("puntuacion", 7).putInt("comodines", 3).apply();
        return Follow.from(Follow.launcher());
    }

    private static String next(Activity a) {
        IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        // A plain startActivity is recorded with request code -1, so a plain launch reads as the
        // class name followed by -1.
        return next == null ? null : next.intent.getComponent().getClassName() + " " + next.requestCode;
    }

    private static String text(View group, int child) {
        // Reads the first view of the given child, which must be a TextView inside a ViewGroup.
        return ((TextView) ((ViewGroup) ((ViewGroup) group).getChildAt(child)).getChildAt(0)).getText().toString();
    }

    private static int state(Activity a, String id) {
        // Loads the achievements with true as the argument and returns the state of the one with
        // the given id, or -1 if none matches.
        for (Member m : (MemberList) GamesClient.achievements(a, GoogleSignIn.getLastSignedInAccount(a)).load(true).getResult().get())
            if (m.getId().equals(id)) return m.getState();
        return -1;
    }

    private int stored(String file, int id) {
        // Level states are stored under estado_ plus the id and read as 0 when unset.
        return app.getSharedPreferences(file, 0).getInt("estado_" + id, 0);
    }

    private static HashSet<Integer> set(Integer... ids) {
        return new HashSet<Integer>(Arrays.asList(ids));
    }

    /** Splash: sign-in screen (101); its OK result restores a cloud unlock and starts one 102, then the menu. */
    @Test
    public void splashSignInMergesCloudOnce() throws Exception {
        GoogleSignIn.getClient(null, GoogleSignInOptions.A).B();
        Activity splash = Follow.start(Follow.launcher());
        // The splash first launches the sign-in screen with request code 101.
        IntentForResult in = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(101, in.requestCode);
        assertEquals(SignInScreen.class.getName(), in.intent.getComponent().getClassName());
        Activity screen = Follow.start(in.intent);
        // logro_1 is unlocked in the cloud before the result is delivered, so the merge that
        // follows finds it.
        GamesClient.achievements(splash, GoogleSignIn.getLastSignedInAccount(splash)).unlock("logro_1");
        // The screen's own result code and data are handed back to the splash as its activity
        // result.
        shadowOf(splash).receiveResult(in.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Follow.idle();
        // The splash then starts the menu and exactly one sign-in screen with request code 102,
        // and level 1 ends up unlocked in the board store.
        assertEquals(MenuActivity.class.getName() + " -1", next(splash));
        assertEquals(SignInScreen.class.getName() + " 102", next(splash));
        assertNull(next(splash));
        assertTrue(new BoardStore(splash).getUnlocked().contains(1));
    }

    /** Menu sign-in: after sign-out the sign-in button starts the sign-in screen (101); back, the whole panel shows. */
    @Test
    public void menuSignInShowsPanel() throws Exception {
        Activity menu = menu();
        menu.findViewById(ViewIds.signOutButton).performClick();
        // Signing out first makes the sign-in button reachable, and its click starts the screen
        // with 101.
        menu.findViewById(ViewIds.signInButton).performClick();
        IntentForResult in = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(SignInScreen.class.getName() + " 101", in.intent.getComponent().getClassName() + " " + in.requestCode);
        Activity screen = Follow.start(in.intent);
        shadowOf(menu).receiveResult(in.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Resuming the menu by hand lets it refresh its panel for the now signed-in account.
        new Instrumentation().callActivityOnResume(menu);
        assertNotNull(GoogleSignIn.getLastSignedInAccount(menu));
        assertEquals(View.GONE, menu.findViewById(ViewIds.signInButton).getVisibility());
        assertTrue(menu.findViewById(ViewIds.leaderboardRow).isShown());
        assertTrue(menu.findViewById(ViewIds.achievementsRow).isShown());
        assertTrue(menu.findViewById(ViewIds.signOutButton).isShown());
    }

    /** Signed-in menu: rows sized, best-level frame with the stored best level, sign-in button hidden, sign-out shown. */
    @Test
    public void signedInMenuShowsPanel() throws Exception {
        Activity menu = menu();
        // Row height is the screen width divided by 14 in integer division; for example, a width
        // of 320 px gives 22. The sign-in button is twice that wide.
        int row = menu.getResources().getDisplayMetrics().widthPixels / 14;
        assertEquals(row, menu.findViewById(ViewIds.leaderboardRow).getLayoutParams().height);
        assertEquals(row, menu.findViewById(ViewIds.achievementsRow).getLayoutParams().height);
        assertEquals(row * 2, menu.findViewById(ViewIds.signInButton).getLayoutParams().width);
        assertTrue(menu.findViewById(ViewIds.leaderboardRow).isShown());
        // The best-level holder has a single frame: child 1 is the medal and child 2 holds the
        // score text.
        ViewGroup holder = menu.findViewById(ViewIds.bestLevelHolder);
        assertEquals(1, holder.getChildCount());
        View frame = holder.getChildAt(0);
        assertEquals(DrawableRes.frameNormal, Follow.background(frame));
        assertEquals(DrawableRes.medal, Follow.background(((ViewGroup) frame).getChildAt(1)));
        assertEquals("" + new GameProgress(menu).getScore(), text(frame, 2));
        // The shown value is whatever GameProgress reports, which must be at least the stored 7.
        assertTrue(new GameProgress(menu).getScore() >= 7);
        assertEquals(View.GONE, menu.findViewById(ViewIds.signInButton).getVisibility());
        assertTrue(menu.findViewById(ViewIds.signOutButton).isShown());
    }

    /** Sign out: rows hidden, sign-in button shown, account forgotten. */
    @Test
    public void signOutHidesRowsAndForgetsAccount() throws Exception {
        Activity menu = menu();
        // Sign-out hides both rows and its own button, shows sign-in and leaves no last signed-in
        // account.
        menu.findViewById(ViewIds.signOutButton).performClick();
        assertEquals(View.GONE, menu.findViewById(ViewIds.leaderboardRow).getVisibility());
        assertEquals(View.GONE, menu.findViewById(ViewIds.achievementsRow).getVisibility());
        assertTrue(menu.findViewById(ViewIds.signInButton).isShown());
        assertEquals(View.GONE, menu.findViewById(ViewIds.signOutButton).getVisibility());
        assertNull(GoogleSignIn.getLastSignedInAccount(menu));
    }

    /** Leaderboard and achievements buttons start the games screens with 9004 and 9003. */
    @Test
    public void leaderboardAndAchievementsButtons() throws Exception {
        Activity menu = menu();
        menu.findViewById(ViewIds.leaderboardButton).performClick();
        // Each button queues the games screen with its own request code.
        assertEquals(GamesScreen.class.getName() + " 9004", next(menu));
        menu.findViewById(ViewIds.achievementsButton).performClick();
        assertEquals(GamesScreen.class.getName() + " 9003", next(menu));
    }

    /** Cloud merge: restore into the board store, hand store (21) or action router (2), push local unlocks, block on the special one. */
    @Test
    public void cloudMergeRules() throws Exception {
        Activity menu = menu();
        AdCallbacks rules = new AdCallbacks();
        // Levels 1 to 8 map to merge_1 to merge_8, and merge_all is the special achievement.
        for (int level = 1; level <= 8; level++) rules.addAchievement(level, "merge_" + level);
        rules.setSpecialAchievementId("merge_all");
        GamesClient.Achievements cloud = GamesClient.achievements(menu, GoogleSignIn.getLastSignedInAccount(menu));
        // The cloud has merge_3 unlocked and merge_5 revealed. The local board is cleared and then
        // gets level 5 in state 2.
        cloud.unlock("merge_3");
        GamesClient.reveal("merge_5");
        BoardStore board = new BoardStore(menu);
        board.clear();
        board.setState(5, 2);
        // After merging, the board store holds level 3 from the cloud and its own level 5, and
        // merge_5 reads state 0 in the cloud.
        new SignInManager(menu, GameSetup.config(menu), rules).mergeCloudState();
        assertEquals(set(3, 5), board.getUnlocked());
        assertEquals(0, state(menu, "merge_5"));
        // Restores into the hand store next. The four values read are manos levels 3 and 5, then
        // acciones levels 3 and 6, which were set beforehand through ActionRouter.
        rules.setStore(AdCallbacks.HAND_STORE);
        new ActionRouter(menu, null).setState(3, 1);
        new ActionRouter(menu, null).setState(6, 2);
        new SignInManager(menu, GameSetup.config(menu), rules).mergeCloudState();
        assertEquals("21 21 2 1", stored("manos", 3) + " " + stored("manos", 5) + " " + stored("acciones", 3) + " " + stored("acciones", 6));
        // The same cloud is now restored into the action router after the hand store is cleared.
        // The values checked are acciones 5, manos 5 and manos 3.
        rules.setStore(AdCallbacks.ACTION_ROUTER);
        new HandStore(menu, null).clear();
        new SignInManager(menu, GameSetup.config(menu), rules).mergeCloudState();
        assertEquals("2 21 0", stored("acciones", 5) + " " + stored("manos", 5) + " " + stored("manos", 3));
        // With the special achievement unlocked, the next merge blocks progress and leaves level 8
        // in the action router at 0, even though merge_8 is unlocked.
        cloud.unlock("merge_all");
        cloud.unlock("merge_8");
        new SignInManager(menu, GameSetup.config(menu), rules).mergeCloudState();
        assertTrue(new GameProgress(menu).isBlocked());
        assertEquals(0, stored("acciones", 8));
    }

    /** Best-level sync: a higher leaderboard score is stored locally, a higher local best is submitted. */
    @Test
    public void bestLevelSyncKeepsHigher() throws Exception {
        Activity menu = menu();
        AdCallbacks rules = new AdCallbacks();
        rules.setLeaderboardId("sync_board");
        GamesClient.Leaderboards boards = GamesClient.leaderboards(menu, GoogleSignIn.getLastSignedInAccount(menu));
        // A leaderboard score of 9 beats the local 7, so sync stores 9 locally. Then a local 12
        // beats 9 and is submitted.
        boards.submitScore("sync_board", 9);
        new GameProgress(menu).saveScore(7);
        new SignInManager(menu, GameSetup.config(menu), rules).syncSavedProgress();
        assertEquals(9, new GameProgress(menu).getScore());
        new GameProgress(menu).saveScore(12);
        new SignInManager(menu, GameSetup.config(menu), rules).syncSavedProgress();
        assertEquals(12, ((Score) boards.loadPlayerScore("sync_board", 2, 0).getResult().get()).getRawScore());
    }

    /** Board menu row: shows the stored joker count and opens the menu. */
    @Test
    public void boardRowShowsJokersAndOpensMenu() throws Exception {
        Activity menu = menu();
        menu.findViewById(ViewIds.playButton).performClick();
        Activity board = Follow.from(shadowOf(menu).getNextStartedActivityForResult().intent);
        // The joker row is found by its tag. Child 0 shows the stored 3 and child 2 the plus
        // string, and clicking the row starts the menu with a plain launch.
        View row = board.getWindow().getDecorView().findViewWithTag("linearLayoutMarcoComodines");
        assertEquals("3", text(row, 0));
        assertEquals(board.getString(R.string.plus), text(row, 2));
        row.performClick();
        assertEquals(MenuActivity.class.getName() + " -1", next(board));
    }
}
