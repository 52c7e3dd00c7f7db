/*
 * Connects an Android game activity to Google sign-in and to the game leaderboard and achievement
 * services, and builds the frames that show the best score and the joker count. Sign-in runs
 * through signIn or startSignIn, and a successful result given to handleSignInResult leads to
 * onSignedIn, which starts mergeCloudState and syncSavedProgress. On success, each of those ends
 * in requestSignIn, which a flag limits to one launch per instance. getAccount caches the
 * signed-in account and signOut clears it. GameProgress keeps a block flag that saveAndSubmit sets
 * and that unlockAchievement and mergeCloudState check before doing anything.
 */
package app.signin;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.services.PlayServices;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import res.CommonStringIds;
import res.DrawableRes;

import app.games.GamesClient;
import app.games.Result;

import core.GameProgress;

import app.members.Member;
import app.members.MemberList;

import store.ActionRouter;
import store.BoardStore;
import store.HandStore;

import model.ActiveInfo;
import model.MapInfo;

import app.scores.Score;

import app.ads.AdCallbacks;
import app.ads.AdConfig;
import app.ads.AdDialog;
import app.ads.BannerAdLoader;
import app.ads.ItemUtils;
import app.ads.ViewUtils;

import app.ids.ViewIds;

import app.auth.SignInParser;

public class SignInManager implements AdDialog {
    /**
     * Filled lazily by getAccount and set back to null by signOut, so the next getAccount asks
     * GoogleSignIn again.
     */
    private GoogleSignInAccount account;
    private Activity activity;
    /**
     * Set by requestSignIn and never reset in this class, so that launch happens at most once for
     * each instance.
     */
    private boolean signInLaunched;
    /**
     * signIn appends one line per decision. The constructor starts it empty.
     */
    private String log;
    private AdCallbacks rules;
    private AdConfig settings;

    public SignInManager(Activity activity, AdConfig settings, AdCallbacks rules) {
        this.activity    = activity;
        this.settings  = settings;
        this.rules    = rules;
        account = null;
        signInLaunched = false;
        log = "";
    }

    /**
     * Marks progress blocked before the unlock. From then on unlockAchievement and mergeCloudState
     * return early for this progress.
     */
    public void saveAndSubmit() {
        GameProgress db = new GameProgress(activity, settings);
        db.markBlocked();
        // Calls the client directly instead of unlockAchievement, because that method's block
        // check would return early now that the progress has just been marked blocked.
        GamesClient.achievements(activity, getAccount()).unlock(rules.getSpecialAchievementId());
    }
    public void handleSignInResult(Intent data) {
        // Only a successful result goes on to onSignedIn. A failed one is dropped without any
        // effect here.
        if (SignInParser.api.getResult(data).isSuccess())
            onSignedIn();
    }
    public void signIn() {
        GoogleSignInOptions gso = GoogleSignInOptions.A;
        // With permissions already granted, startSignIn runs at once and the async task below is
        // skipped.
        if (GoogleSignIn.hasPermissions(getAccount(), gso.T0())) {
            log += "- Ya iniciaste sesión.\n";
            startSignIn();
            return;
        }
        log += "- No he iniciado sesión antes. Pruebe primero el inicio de sesión silencioso.\n";
        Task<GoogleSignInAccount> t = GoogleSignIn.getClient(activity, gso).C();
        // The listener is bound to the activity, so it runs on that activity's thread.
        t.addOnCompleteListener(activity, new OnCompleteListener<GoogleSignInAccount>() {
            @Override
            public void onComplete(Task<GoogleSignInAccount> task) {
                if (task.isSuccessful()) {
                    log += "- La cuenta registrada se almacena en el resultado de la tarea.\n";
                    GoogleSignInAccount s = task.getResult();
                } else {
                    log += "- El jugador deberá iniciar sesión explícitamente mediante la interfaz de usuario.\n";
                }
                // Runs after both outcomes, so the task's result changes only the log line
                // written, not the flow.
                startSignIn();
            }
        });
    }
    @Override
    public void submitScore(String leaderboardId, int score) {
        GamesClient.leaderboards(activity, getAccount()).submitScore(leaderboardId, score);
    }
    @Override
    public AdCallbacks getRules() {
        return rules;
    }
    @Override
    public void unlockAchievement(String achievementId) {
        GameProgress db = new GameProgress(activity, settings);
        // Once progress is blocked, no achievement reaches the service through this path.
        if (db.isBlocked()) return;
        GamesClient.achievements(activity, getAccount()).unlock(achievementId);
    }
    @Override
    public boolean isConnected() {
        // If Play services is unavailable, the result is false without looking at the account.
        if (isPlayServicesAvailable()) {
            GoogleSignInOptions gso = GoogleSignInOptions.A;
            return GoogleSignIn.hasPermissions(getAccount(), gso.T0());
        }
        return false;
    }
    @Override
    public void addScoreView(LinearLayout v, int screenWidth, int widthVentana, int score, int type) {
        if (rules == null) return;
        // An empty leaderboard id means the game has no leaderboard, so no score frame is built.
        if (rules.getLeaderboardId().equals("")) return;

        // The window width is split into a spacer, a medal and a number column. For example,
        // screenWidth 1080 and widthVentana 264 give a spacer of 18, an inner width of 246, w =
        // 49, a 49x49 medal, a frame 59 high and a number column 196 wide.
        int desplazamiento = screenWidth / 60;
        widthVentana = widthVentana - desplazamiento;
        int w = widthVentana / 5;
        int widthMedal  = w;
        int heightMedal = widthMedal + 10;
        int widthNumber  = w * 4;
        // Outer frame
        LinearLayout marco = new LinearLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthVentana, heightMedal);
        marco.setLayoutParams(params);
        marco.setOrientation(LinearLayout.HORIZONTAL);
        marco.setPadding(3, 3, 3, 3);
        // Types 0, 1 and 2 pick the frame drawable. Any other value leaves the frame without a
        // background.
        if (type == 0)
            marco.setBackgroundResource(DrawableRes.frameNormal);
        if (type == 1)
            marco.setBackgroundResource(DrawableRes.frameHighlighted);
        if (type == 2)
            marco.setBackgroundResource(DrawableRes.frameAlternate);
        marco.setGravity(Gravity.CENTER);
        //         marcoHueco division
        LinearLayout marcoHueco = new LinearLayout(activity);
        params = new LinearLayout.LayoutParams(desplazamiento, heightMedal);
        marcoHueco.setLayoutParams(params);
        marcoHueco.setOrientation(LinearLayout.HORIZONTAL);
        marcoHueco.setGravity(Gravity.CENTER);
        marco.addView(marcoHueco);
        //         medallaMarco division
        LinearLayout medallaMarco = new LinearLayout(activity);
        params = new LinearLayout.LayoutParams(widthMedal, widthMedal);
        medallaMarco.setLayoutParams(params);
        medallaMarco.setOrientation(LinearLayout.HORIZONTAL);
        medallaMarco.setBackgroundResource(DrawableRes.medal);
        medallaMarco.setGravity(Gravity.CENTER);
        marco.addView(medallaMarco);
        //         numberMarco division
        LinearLayout numberMarco = new LinearLayout(activity);
        params = new LinearLayout.LayoutParams(widthNumber, heightMedal);
        numberMarco.setLayoutParams(params);
        numberMarco.setOrientation(LinearLayout.HORIZONTAL);
        numberMarco.setGravity(Gravity.CENTER);
        // Add Number
        List<String> lista = Arrays.asList("" + score);
        // For the 196-wide number column above, this passes 196 / 2 + 20 = 118 to the loader.
        int paddingE = (widthNumber / 2) + 20;
        BannerAdLoader unit = new BannerAdLoader(activity, screenWidth, lista, paddingE);
        unit.render(numberMarco, "" + score, null);
        // end Add numbers
        marco.addView(numberMarco);
        //End of numbers division
        v.addView(marco);

        final LinearLayout marcoFinal = marco;

        // Grows the frame from half size to 1.2 times its size around its centre over 300 ms.
        ScaleAnimation scale = new ScaleAnimation(0.5f, 1.2f, 0.5f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, // pivot at the center
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        scale.setDuration(300);
        scale.setRepeatMode(android.view.animation.Animation.RESTART);

        scale.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                // Whatever the type chose, the frame falls back to the normal drawable once the
                // animation ends.
                marcoFinal.setBackgroundResource(DrawableRes.frameNormal);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        marco.startAnimation(scale);
    }
    // Add the layout to mark the jokers who have been used in th game
    @Override
    public void addTriesButton(ViewGroup contenedor, int screenWidth, int widthVentana, int comodinesNumero, View.OnClickListener listener) {
        if (rules == null) return;
        // Nothing is added when the game has no jokers.
        if (!rules.hasJokers()) return;

        // The window width is split into a medal and a number column. For example, widthVentana
        // 250 gives 50, a 100x100 medal, a frame 110 high and a number column 150 wide.
        int heightMedal = widthVentana / 5;
        int medallaMarcoWidth  = heightMedal * 2;
        int medallaMarcoHeight = medallaMarcoWidth + 10;
        int numberMarcoWidth    = heightMedal * 3;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                widthVentana,
                medallaMarcoHeight
        );

        // Same screenWidth / 60 offset addScoreView uses for its spacer.
        params.leftMargin = (screenWidth / 60);

        LinearLayout marco = new LinearLayout(activity);
        marco.setLayoutParams(params);
        marco.setOrientation(LinearLayout.HORIZONTAL);
        marco.setOnClickListener(listener);
        int drawable = DrawableRes.frameNormal;
        // A nonzero joker count shows the highlighted frame, and zero shows the normal one.
        if (comodinesNumero != 0) {
            drawable = DrawableRes.frameHighlighted;
        }
        marco.setBackgroundResource(drawable);
        marco.setGravity(Gravity.CENTER);
        // medalla add
        LinearLayout medallaMarco = new LinearLayout(activity);
        params = new LinearLayout.LayoutParams(medallaMarcoWidth, medallaMarcoWidth);
        medallaMarco.setLayoutParams(params);
        medallaMarco.setOrientation(LinearLayout.HORIZONTAL);
        int rid = ViewUtils.getDrawableId(activity, "icono_comodin");
        medallaMarco.setBackgroundResource(rid);
        medallaMarco.setGravity(Gravity.CENTER);

        // The same listener is on the frame, the medal and the number column, so a tap anywhere on
        // the row reaches it.
        medallaMarco.setOnClickListener(listener);
        marco.addView(medallaMarco);
        //End Add medals
        // numberMarco add
        String number = comodinesNumero + "";
        LinearLayout numberMarco = new LinearLayout(activity);
        params = new LinearLayout.LayoutParams(numberMarcoWidth, medallaMarcoHeight);
        numberMarco.setLayoutParams(params);
        numberMarco.setOrientation(LinearLayout.HORIZONTAL);
        numberMarco.setGravity(Gravity.CENTER);

        numberMarco.setOnClickListener(listener);

        List<String> lista = Arrays.asList(number);
        BannerAdLoader unit = new BannerAdLoader(activity, screenWidth, lista, numberMarcoWidth);
        unit.render(numberMarco, number, listener);

        marco.addView(numberMarco);
        // end Add numbers

        contenedor.addView(marco); // Se añade el frame a la ventana
    }
    /**
     * Reconciles achievements with local unlocks. State 0 with a level missing locally queues that
     * level for local restore. State 1 with a level unlocked locally pushes the unlock up. Local
     * unlocks come from the first store rules reports using. Does nothing once progress is
     * blocked.
     */
    public void mergeCloudState() {
        final GameProgress db = new GameProgress(activity, settings);
        // Checked before the network call so that blocked progress loads nothing.
        if (db.isBlocked()) return;
        Task t1 = GamesClient.achievements(activity, getAccount()).load(true);
        t1.addOnSuccessListener(new OnSuccessListener<Result>() {
            @Override
            public void onSuccess(Result results) {
                MemberList achievements = (MemberList) results.get();
                Iterator it = achievements.iterator();
                Set<Integer> levelsToRestore = new HashSet<Integer>();
                Set<Integer> unlockedItems = new HashSet<Integer>();
                BoardStore boardDb = new BoardStore(activity);
                HandStore handDb = new HandStore(activity, settings);
                ActionRouter jokerDb = new ActionRouter(activity, settings);
                // Only the first store that rules reports using supplies the local unlock set. If
                // none applies, the set stays empty, so every cloud-unlocked level is queued, but
                // no restore branch below runs.
                if (rules.usesBoardStore())
                    unlockedItems = boardDb.getUnlocked();
                else if (rules.usesHandStore())
                    unlockedItems = handDb.getUnlocked();
                else if (rules.usesActionRouter())
                    unlockedItems = jokerDb.getUnlocked();
                while (it.hasNext()) {
                    Member achievement = (Member) it.next();
                    String achievementId = achievement.getId();

                    // Looked up for every achievement, but it is used only in the two state
                    // branches below.
                    int nivel = rules.levelForAchievement(achievementId);
                    if (achievement.getState() == Member.STATE_UNLOCKED) {
                        // The special achievement is not treated as a level. It blocks progress
                        // through saveAndSubmit, and the loop moves on.
                        if (achievementId.equals(rules.getSpecialAchievementId())) {
                            saveAndSubmit();
                            continue;
                        }
                        else if (!unlockedItems.contains(nivel)) // Unlocked in the cloud but not locally
                            levelsToRestore.add(nivel);
                    }
                    else if (achievement.getState() == Member.STATE_REVEALED) { // Not unlocked in the cloud but unlocked locally
                        if (unlockedItems.contains(nivel)) {
                            GamesClient.achievements(activity, getAccount()).unlock(achievementId);
                        }
                    }
                }
                // The block flag is read again because the loop may have called saveAndSubmit. The
                // restore runs only when at least one level was queued.
                if (!db.isBlocked() && levelsToRestore.size() > 0) {
                    if (rules.usesBoardStore())
                        ItemUtils.saveItems(activity, boardDb.itemsFor(levelsToRestore));
                    else if (rules.usesHandStore()) {
                        // Sets every restored level to 21 in the hand store. Then, if the joker
                        // store is active, each of its entries is set to 2 when the hand store
                        // contains it and to 1 otherwise.
                        handDb.setStates(levelsToRestore, 21);
                        if (jokerDb.isActive()) {
                            List<ActiveInfo> lji = jokerDb.getAll();
                            for (ActiveInfo ji : lji) {
                                int state = 1;
                                if (handDb.contains(ji))
                                    state = 2;
                                jokerDb.setState(ji, state);
                            }
                        }
                    }
                    else if (rules.usesActionRouter()) {
                        // The joker store marks the levels with 2, and every hand-store entry for
                        // those levels is set to 21.
                        jokerDb.setStates(levelsToRestore, 2);
                        for (int nivel : levelsToRestore) {
                            List<MapInfo> lji = handDb.getForLevel(nivel);
                            for (MapInfo ji : lji)
                                handDb.setState(ji.getId(), 21);
                        }
                    }
                }
                // Reached only when loading succeeds. The flag inside requestSignIn keeps this
                // from launching twice when syncSavedProgress also reaches it.
                requestSignIn();
            }
        });
    }
    public void onSignedIn() {
        // Each service is synced only when the game uses it, so a game with neither does nothing
        // here.
        if (rules.hasAchievements())
            mergeCloudState();
        if (!rules.getLeaderboardId().equals(""))
            syncSavedProgress();
    }
    public void syncSavedProgress() {
        Task t = GamesClient.leaderboards(activity, getAccount()).loadPlayerScore(rules.getLeaderboardId(), 2, 0);
        t.addOnSuccessListener(activity, new OnSuccessListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                // The higher value wins. For example, local 12 and cloud 9 submits 12, while local
                // 9 and cloud 12 stores 12 locally. Equal values are simply saved again.
                if (result != null && result.get() != null) {
                    Score playerScore = (Score) result.get();
                    long scoreRaw = playerScore.getRawScore();
                    // The narrowing cast keeps the low 32 bits, so a raw score above
                    // Integer.MAX_VALUE would wrap.
                    int score = (int) scoreRaw;
                    GameProgress db = new GameProgress(activity, settings);
                    int nivel = db.getScore();
                    if (nivel > score) {
                        submitScore(rules.getLeaderboardId(), nivel);
                    }
                    else {
                        db.saveScore(score);
                    }
                }
                requestSignIn();
            }
        });

        // On failure nothing happens, so requestSignIn is not reached from this call.
        t.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });
    }
    public void requestSignIn() {
        if (!signInLaunched) {
            signInLaunched = true;
            // Uses request code 102, unlike the 101 in startSignIn, and only on the first call.
            Intent intent = GoogleSignIn.getClient(activity, GoogleSignInOptions.A).z();
            activity.startActivityForResult(intent, 102);
        }
    }
    public void signOut() {
        Task<Void> t = GoogleSignIn.getClient(activity, GoogleSignInOptions.A).B();
        // Runs on completion whether or not signing out succeeded, so the UI always returns to the
        // signed-out state.
        t.addOnCompleteListener(activity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                showSignInButton();
                LinearLayout v = activity.findViewById(ViewIds.leaderboardRow);
                v.setVisibility(View.GONE);
                v = activity.findViewById(ViewIds.achievementsRow);
                v.setVisibility(View.GONE);
                // Clearing the cache makes the next getAccount query GoogleSignIn again instead of
                // returning the old account.
                account = null;
            }
        });
    }
    /**
     * Sizes from screen width: 1080 gives 77 for row height and 154x38 for both buttons. The
     * leaderboard row is shown only with a non-empty id, the achievements row only when the game
     * has achievements. The sign-in button ends up hidden and the sign-out button shown.
     */
    public void updateLayout() {
        LinearLayout v = activity.findViewById(ViewIds.playGamesPanel);
        v.setVisibility(View.VISIBLE);

        LinearLayout bestLevelHolder = activity.findViewById(ViewIds.bestLevelHolder);
        LinearLayout leaderboardRow = activity.findViewById(ViewIds.leaderboardRow);
        LinearLayout achievementsRow = activity.findViewById(ViewIds.achievementsRow);
        LinearLayout signInButton = activity.findViewById(ViewIds.signInButton);
        LinearLayout signOutButton = activity.findViewById(ViewIds.signOutButton);

        DisplayMetrics md = ViewUtils.displayMetrics(activity);
        int width = md.widthPixels;
        int medallaMarcoHeight = width / 14;

        if (rules.hasAchievements()) {
            ViewGroup.LayoutParams params3 = achievementsRow.getLayoutParams();
            params3.height = medallaMarcoHeight;
            achievementsRow.setLayoutParams(params3);
            achievementsRow.setVisibility(View.VISIBLE);
        }
        if (!rules.getLeaderboardId().equals("")) {
                LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) leaderboardRow.getLayoutParams();
                params4.height = medallaMarcoHeight;
                leaderboardRow.setLayoutParams(params4);
                leaderboardRow.setVisibility(View.VISIBLE);

                GameProgress db = new GameProgress(activity, settings);
                int nivel = db.getScore();
                // addScoreView's spacer is width / 60.
                int widthVentana = ((width / 4) - 6);
                // Clearing first stops repeated calls from stacking score frames.
                bestLevelHolder.removeAllViews();
                addScoreView(bestLevelHolder, width, widthVentana, nivel, 0);
                bestLevelHolder.setVisibility(View.VISIBLE);
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) signInButton.getLayoutParams();
        params.width  = medallaMarcoHeight * 2;
        params.height = medallaMarcoHeight / 2;
        signInButton.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) signOutButton.getLayoutParams();
        params.width  = medallaMarcoHeight * 2;
        params.height = medallaMarcoHeight / 2;
        signOutButton.setLayoutParams(params);
        // Called last, so the buttons are resized before their visibility changes.
        hideSignInButton();
    }
    public GoogleSignInAccount getAccount() {
        // Returns the cached account when one exists. Otherwise it caches whatever GoogleSignIn
        // reports, which may be null and is then looked up again next time.
        if (account != null)
            return account;
        account = GoogleSignIn.getLastSignedInAccount(activity);
        return account;
    }
    public void startSignIn() {
        Intent intent = GoogleSignIn.getClient(activity, GoogleSignInOptions.A).z();
        // Unlike requestSignIn, this has no guard, so every call launches again with request code
        // 101.
        activity.startActivityForResult(intent, 101);
    }
    /**
     * At start, sign-in is needed when the game has a leaderboard or achievements and nobody is
     * signed in.
     */
    public boolean isSignInNeeded() {
        // Sign-in counts as needed only if the game uses a Google Play feature, Play services is
        // available and the account lacks the permissions.
        return (rules.hasAchievements() || !rules.getLeaderboardId().equals(""))
                && isPlayServicesAvailable() && !isConnected();
    }
    public boolean isPlayServicesAvailable() {
        // Any status other than SUCCESS, including the ones that can be resolved, counts as
        // unavailable.
        int result = PlayServices.getInstance().checkAvailability(activity);
        return (result == com.google.android.gms.common.ConnectionResult.SUCCESS);
    }
    public void hideSignInButton() {
        LinearLayout v = activity.findViewById(ViewIds.signInButton);
        v.setVisibility(View.GONE);
        v = activity.findViewById(ViewIds.signOutButton);
        v.setVisibility(View.VISIBLE);
    }
    /**
     * Signed out: the sign-in button is shown and the sign-out button hidden.
     */
    public void showSignInButton() {
        LinearLayout v = activity.findViewById(ViewIds.signInButton);
        v.setVisibility(View.VISIBLE);
        v = activity.findViewById(ViewIds.signOutButton);
        v.setVisibility(View.GONE);
    }
    public void showLeaderboard() {
        // The intent is launched only when the task succeeds. No failure listener is attached, so
        // a failure shows nothing.
        final int requestCode = 9004;
        Task<Intent> t = GamesClient.leaderboards(activity, getAccount()).getLeaderboardIntent(
                rules.getLeaderboardId(), 2, 0
        );
        t.addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                activity.startActivityForResult(intent, requestCode);
            }
        });
    }
    public void showAchievements() {
        // As with the leaderboard, the screen opens only on a successful task.
        final int requestCode = 9003;
        Task<Intent> t = GamesClient.achievements(activity, getAccount()).getAchievementsIntent();
        t.addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                activity.startActivityForResult(intent, requestCode);
            }
        });
    }
    /**
     * Any earlier row carrying the tag below is removed first, so repeated calls replace rather
     * than stack. The two tag strings must match. For screenWidth 600: frame 120x40, icon 30x30,
     * number and plus columns 60 wide. Children go in order number, icon, plus.
     */
    public void addJokerRow(RelativeLayout rl, int screenWidth, View.OnClickListener listener, boolean izquierda) {
        if (rules == null) return;
        if (!rules.hasJokers()) return;

        // Remove previous layout if exists before add
        View v2 = rl.findViewWithTag("linearLayoutMarcoComodines");
        if (v2 != null) {
            rl.removeView(v2);
        }

        int widthMedal   = screenWidth / 5;
        int heightMedal  = widthMedal / 3;
        int medallaImage = widthMedal / 4;
        int numberMarcoWidth  = widthMedal / 2;

        int widthBase = widthMedal;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                widthBase,
                heightMedal
        );

        // The left placement uses a 5-pixel inset from the top and left.
        if (izquierda) {
            params.topMargin = 5;
            params.leftMargin = 5;
        }
        else {
            params.topMargin = 5;
            // Puts the frame's right edge at screenWidth pixels from the left, e.g. 600 - 120 =
            // 480.
            params.leftMargin = screenWidth - widthMedal;
        }

        LinearLayout marco = new LinearLayout(activity);
        marco.setTag("linearLayoutMarcoComodines");

        marco.setLayoutParams(params);
        marco.setOrientation(LinearLayout.HORIZONTAL);
        marco.setPadding(3, 3, 3, 3);

        marco.setOnClickListener(listener);
        marco.setBackgroundResource(DrawableRes.frameNormal);
        marco.setGravity(Gravity.CENTER);

        // Reads the joker count through the single-argument constructor, unlike the other
        // GameProgress uses here, which also pass settings.
        GameProgress db = new GameProgress(activity);
        int vidas = db.getJokerCount();
        String number = vidas + "";

        //numberMarco division

        LinearLayout numberMarco = new LinearLayout(activity);
        params = new LinearLayout.LayoutParams(medallaImage, heightMedal);
        numberMarco.setLayoutParams(params);
        numberMarco.setOrientation(LinearLayout.HORIZONTAL);

        numberMarco.setGravity(Gravity.CENTER);

        numberMarco.setOnClickListener(listener);
        // Add Number

        List<String> lista = Arrays.asList(number);
        BannerAdLoader unit = new BannerAdLoader(activity, screenWidth, lista, numberMarcoWidth);
        unit.render(numberMarco, number, listener);

        // end Add numbers
        marco.addView(numberMarco);

        //End of numbers division

        //medalla division

        LinearLayout medallaMarco = new LinearLayout(activity);

        params = new LinearLayout.LayoutParams(medallaImage, medallaImage);

        medallaMarco.setLayoutParams(params);
        medallaMarco.setOrientation(LinearLayout.HORIZONTAL);

        medallaMarco.setBackgroundResource(ViewUtils.getDrawableId(activity, "icono_comodin"));

        medallaMarco.setGravity(Gravity.CENTER);

        medallaMarco.setOnClickListener(listener);

        //medallas add
        marco.addView(medallaMarco);

        //End Add medals

        // Plus division
        LinearLayout hueco = new LinearLayout(activity);
        // The label comes from a string resource, so the plus column follows the app's
        // localisation.
        String plus = activity.getString(CommonStringIds.plus);

        params = new LinearLayout.LayoutParams(numberMarcoWidth, heightMedal);
        hueco.setLayoutParams(params);
        hueco.setOrientation(LinearLayout.HORIZONTAL);

        hueco.setGravity(Gravity.CENTER);

        hueco.setOnClickListener(listener);

        LinearLayout marco_plus = hueco;

        List<String> lista_plus = Arrays.asList(plus);
        BannerAdLoader unit_plus = new BannerAdLoader(activity, screenWidth, lista_plus, numberMarcoWidth);
        unit_plus.render(marco_plus, plus, listener);

        marco.addView(marco_plus);

        //End Add Plus

        rl.addView(marco); // Add layout to main layout
    }

}
