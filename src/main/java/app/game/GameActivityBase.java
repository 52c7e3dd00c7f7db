/*
 * A shared game screen that sets up sound, music, stored progress, scoring rules and overlay
 * modules, then drives the message bar and the win or loss flow. configure stores the listener,
 * modules, sign-in dialog and rules, then initGameState builds the helpers from the display
 * metrics and board width. On focus the views are looked up, module views are created once and the
 * footer is sized. completeGame saves the score, then after a short pause on a background thread
 * runs loadGame on the UI thread to record the result. The exit paths stop sound and release
 * music, and may show an interstitial or rewarded ad before finishing.
 */
package app.game;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads.AdCallbacks;
import app.ads.AdConfig;
import app.ads.AdController;
import app.ads.AdDialog;
import app.ads.BannerAdLoader;
import app.ads.DialogUtils;
import app.ads.ItemUtils;
import app.ads.MusicPlayer;
import app.ads.ScoreBoard;
import app.ads.SoundController;
import app.ads.ViewUtils;
import core.GameProgress;
import core.InfoDialogHelper;
import store.ActionRouter;
import store.AutoSaver;
import store.BoardStore;
import store.HandStore;
import model.ActiveInfo;
import model.GameItem;
import model.MapInfo;
import model.ModuleView;
import res.ColorIds;
import res.CommonStringIds;
import res.DrawableRes;
import res.MapViewIds;

/**
 * Most members read rules, gameSession, soundController or musicPlayer, so configure has to run
 * before the screen is used.
 */
public abstract class GameActivityBase extends BaseInterstitialActivity implements GameListener, ActivityCallbacks {

    /**
     * Hidden in initControls until setButtonsEnabled(true); its icon follows the soundController
     * state.
     */
    protected Button soundButton;

    protected Button restartButton;

    protected Button nextButton;

    public ImageView iconFirst;

    public ImageView iconSecond;

    public ImageView iconThird;

    public ImageView iconFourth;

    public ImageView iconFifth;

    public ImageView iconSixth;

    public InfoDialogHelper infoHelper;

    protected GameProgress settingsStore;

    protected MusicPlayer musicPlayer;

    protected SoundController soundController;

    protected BoardLayoutManager layoutManager;

    protected ScoreBoard scoreBoard;

    public Map eventMap;

    private Map pendingMap;

    private Map resultMap;

    protected GameListener gameListener;

    protected AdDialog signInManager;

    protected DescriptionProvider descriptionProvider;

    /**
     * Taken only from the sign-in dialog in configure; when it is null there is no scoring, no
     * tries and no achievements.
     */
    private AdCallbacks rules;

    protected GameItem currentItem;

    protected ActiveInfo activeInfo;

    protected MapInfo mapItem;

    /**
     * Loaded from stored progress in initControls when the rules use tries; at zero the tries
     * button only shows a toast.
     */
    protected int remainingTries;

    /**
     * Starts at zero and is loaded from stored progress when the leaderboard id is non-empty.
     * addScore raises it and saveProgress submits and stores it.
     */
    protected int score;

    /**
     * Null when the launching intent has no such extra.
     */
    protected Integer selectedPage;

    protected int selectedIndex;

    /**
     * One fifteenth of the board width, the same size as the square control buttons.
     */
    protected int cellSize;

    protected float screenDensity;

    private int backgroundResId;

    private int fontColorRes;

    /**
     * The last message passed to showMessage; addScore redraws it, and updateDescription falls
     * back to it when there is no current item.
     */
    protected String messageText;

    protected LinearLayout messageLayout;

    /**
     * The width left for the text after the score view and the tries button are given their share.
     */
    protected int messageWidth;

    protected int messagePadding;

    /**
     * Set by showMessage to the message layout's top plus the measured text height.
     */
    protected int scrollOffset;

    public List tileItems;

    public List visibleItems;

    public List pendingItems;

    public List historyItems;

    protected RelativeLayout overlayLayout;

    protected LinearLayout footerLayout;

    public ScrollView scrollView;

    /**
     * Compared with fixed type codes in showMessage and buildStatusHtml; the -1 from the
     * constructor matches none of them.
     */
    protected int gameType;

    public AdConfig gameSession;

    /**
     * Makes the focus handler call initModules only once; initGameState resets it.
     */
    protected boolean modulesLoaded;

    /**
     * The footer is resized in onWindowFocusChanged only while this is false.
     */
    protected boolean layoutReady;

    protected boolean isPortrait;

    protected RelativeLayout moduleContainer;

    /**
     * Never null after configure, but its entries may be null, and those are skipped.
     */
    protected List moduleList;

    protected AdController actionHandler;

    protected ArrayList errorList;

    public GameActivityBase() {
        gameType = -1;
        selectedIndex = -1;
    }

    /**
     * Picks the speaker drawable by name from the sound state; does nothing when the layout has no
     * sound button.
     */
    private void updateSoundIcon() {
        if (soundButton != null) {
            soundButton.setBackgroundResource(ViewUtils.getDrawableId(this, soundController.isEnabled() ? "icono_altavoz_on" : "icono_altavoz_off"));
        }
    }

    /**
     * Adds the rules' points for the current item, e.g. 40 plus 15 gives 55, then redraws the
     * current message in update mode 1 so the score view shows the new total. Nothing happens with
     * no rules or zero points.
     */
    public void addScore() {
        AdCallbacks currentRules = rules;
        if (currentRules != null) {
            int points = currentRules.getPoints(currentItem);
            if (points != 0) {
                score += points;
                showMessage(messageText, 1);
            }
        }
    }

    protected void abortPending() {
        if (errorList != null) {
            androidx.activity.result.d_2.a(errorList.get(0));
            throw null;
        }
    }

    /**
     * Sizes each button as a square of boardWidth / 15 (1080 px gives 72 px) and hides it until
     * setButtonsEnabled. Stored score is read only for a leaderboard game, and tries only when the
     * rules use them.
     */
    protected void initControls() {
        soundButton = (Button) findViewById(MapViewIds.sound_button);
        if (soundButton != null) {
            ViewUtils.setSize(soundButton, boardWidth / 15, boardWidth / 15);
            updateSoundIcon();
            soundButton.setVisibility(View.INVISIBLE);
        }
        restartButton = (Button) findViewById(MapViewIds.restart_button);
        if (restartButton != null) {
            ViewUtils.setSize(restartButton, boardWidth / 15, boardWidth / 15);
            restartButton.setVisibility(View.INVISIBLE);
        }
        nextButton = (Button) findViewById(MapViewIds.next_button);
        if (nextButton != null) {
            ViewUtils.setSize(nextButton, boardWidth / 15, boardWidth / 15);
            nextButton.setVisibility(View.INVISIBLE);
        }
        moduleContainer = (RelativeLayout) findViewById(MapViewIds.module_container);
        footerLayout = (LinearLayout) findViewById(MapViewIds.footer_layout);
        // A fresh list on every call, so earlier tile items are dropped.
        tileItems = new ArrayList();
        if (rules != null) {
            GameProgress progress = new GameProgress(this, gameSession);
            if (!rules.getLeaderboardId().equals("")) {
                score = progress.getScore();
            }
            if (rules.usesTries()) {
                remainingTries = progress.getRemainingTries();
            }
        }
    }

    /**
     * Chooses the id whose achievement is unlocked. In item or group mode it is the current item's
     * id; in info mode it is the active info's id, but only if the hand store holds it. Unlocking
     * needs a mapped achievement and a connected sign-in manager.
     */
    public void refreshSelection() {
        AdCallbacks currentRules = rules;
        if (currentRules != null) {
            int itemId = -1;
            if (currentRules.isItemMode() || rules.isGroupMode()) {
                // currentItem must be non-null in these modes.
                itemId = currentItem.getId();
            } else if (rules.isInfoMode() && activeInfo != null && new HandStore(this, gameSession).contains(activeInfo)) {
                itemId = activeInfo.getId();
            }
            if (itemId != -1 && rules.hasAchievement(itemId) && signInManager != null && signInManager.isConnected()) {
                signInManager.unlockAchievement(rules.getAchievement(itemId));
            }
        }
    }

    /**
     * Creates views only for modules that have none, so the calls from first focus and from
     * loadGame add no duplicate views. Each new view is made at board size, added to the overlay,
     * then initialized and started in that order.
     */
    protected void initModules() {
        for (int i = 0; i < moduleList.size(); i++) {
            if (moduleList.get(i) != null && ((ModuleView) moduleList.get(i)).getView() == null) {
                ((ModuleView) moduleList.get(i)).createView(this, boardWidth, boardHeight);
                ((RelativeLayout) findViewById(MapViewIds.overlay_layout)).addView(((ModuleView) moduleList.get(i)).getView());
                ((ModuleView) moduleList.get(i)).initialize();
                ((ModuleView) moduleList.get(i)).start();
            }
        }
    }

    /**
     * Builds HTML with <br> breaks. The limit line appears only when the limit is not -1, and
     * point lines only for a leaderboard game. A non-zero item status gives a single no-points
     * line. Otherwise points, bonus and extra join into one sentence, e.g. points 10 and bonus 5
     * give "- <prefix> 10 <unit> <suffix>, 5 <bonus unit>.<br>".
     */
    public String buildStatusHtml() {
        StringBuffer stringBuffer = new StringBuffer();
        if (gameSession.getLimit() != -1) {
            stringBuffer.append("- " + getString(CommonStringIds.limit_label) + ": " + gameSession.getLimit() + " " + getString(CommonStringIds.limit_unit) + "<br>");
        }
        AdCallbacks currentRules = rules;
        if (!(currentRules == null || currentRules.getLeaderboardId().equals(""))) {
            if (currentItem.getStatus() != 0) {
                stringBuffer.append("- " + getString(CommonStringIds.no_points) + "<br>");
            } else {
                if (rules.getPoints(currentItem) != 0) {
                    stringBuffer.append("- " + getString(CommonStringIds.points_prefix) + " " + rules.getPoints(currentItem) + " " + getString(CommonStringIds.points_unit) + " " + getString(CommonStringIds.points_suffix));
                }
                if (rules.getBonusPoints(currentItem) != 0) {
                    stringBuffer.append(", " + rules.getBonusPoints(currentItem) + " " + getString(CommonStringIds.bonus_unit));
                }
                if (rules.getExtraPoints(currentItem) != 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(" ");
                    sb.append(getString(CommonStringIds.extra_prefix));
                    sb.append(" ");
                    sb.append(rules.getExtraPoints(currentItem));
                    sb.append(" ");
                    // Game type 26 uses the alternate unit text.
                    sb.append(getString(gameType == 26 ? CommonStringIds.extra_unit_alt : CommonStringIds.extra_unit));
                    stringBuffer.append(sb.toString());
                }
                stringBuffer.append(".<br>");
            }
        }
        stringBuffer.append("<br>");
        // The closing message is appended in every case, even with no rules.
        stringBuffer.append("       ¡¡  " + getString(CommonStringIds.final_message) + " !! ");
        return stringBuffer.toString();
    }

    /**
     * Runs only for a leaderboard game. It submits the score when signed in, and stores it locally
     * either way.
     */
    public void saveProgress() {
        AdCallbacks currentRules = rules;
        if (currentRules != null && !currentRules.getLeaderboardId().equals("")) {
            if (signInManager != null && signInManager.isConnected()) {
                signInManager.submitScore(rules.getLeaderboardId(), score);
            }
            new GameProgress(this, gameSession).saveScore(score);
        }
    }

    /**
     * Skips null modules and modules whose view has not been created yet.
     */
    protected void setModuleVisibility(int visibility) {
        for (int i = 0; i < moduleList.size(); i++) {
            if (moduleList.get(i) != null && ((ModuleView) moduleList.get(i)).getView() != null) {
                ((ModuleView) moduleList.get(i)).getView().setVisibility(visibility);
            }
        }
    }

    protected void hideModules() {
        setModuleVisibility(View.GONE);
    }

    /**
     * Order matters here: settingsStore must exist before sound is enabled, and soundController
     * before musicPlayer, which takes it. cellSize, scoreBoard and layoutManager read boardWidth,
     * so the base initialize must already have set it.
     */
    public void initGameState(Bundle bundle, AdConfig gameSession) {
        this.gameSession = gameSession;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenDensity = displayMetrics.density;
        soundController = new SoundController(this);
        settingsStore = new GameProgress(this, gameSession);
        soundController.setEnabled(settingsStore.isSoundEnabled());
        musicPlayer = new MusicPlayer(this, gameSession, soundController);
        pendingMap = new HashMap();
        resultMap = new HashMap();
        visibleItems = new ArrayList();
        pendingItems = new ArrayList();
        historyItems = new ArrayList();
        selectedPage = (Integer) getIntent().getSerializableExtra("numeroPaginaSeleccionada");
        cellSize = boardWidth / 15;
        scoreBoard = new ScoreBoard(this, gameSession, boardWidth);
        // Reset so module views are created again on the next focus gain.
        modulesLoaded = false;
        layoutReady = false;
        scrollOffset = 0;
        // Captured once and passed to the layout manager; a later rotation does not update it
        // here.
        isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        infoHelper = new InfoDialogHelper(this);
        layoutManager = new BoardLayoutManager(this, gameSession, boardWidth, isPortrait);
        actionHandler = new AdController(this, gameSession, this);
    }

    /**
     * The entry point for subclasses. The base initialize runs first because initGameState needs
     * the board size it provides. A null module list becomes an empty list.
     */
    public void configure(Bundle bundle, AdConfig session, List modules, ActivityCallbacks callbacks, GameListener listener, AdDialog dialog, DescriptionProvider descriptionProvider, Map event) {
        super.initialize(bundle, session, callbacks);
        gameListener = listener;
        moduleList = modules == null ? new ArrayList() : modules;
        signInManager = dialog;
        this.descriptionProvider = descriptionProvider;
        eventMap = event;
        if (dialog != null) {
            rules = dialog.getRules();
        }
        fontColorRes = DrawableRes.font_color;
        backgroundResId = DrawableRes.background;
        initGameState(bundle, session);
    }

    /**
     * Saves the score and plays the completion sound, then a background thread waits 200 ms and
     * posts loadGame(true) to the UI thread. The wait is on the thread's own monitor, so it only
     * acts as a timed pause. If interrupted, the trace is printed and loadGame is not run.
     */
    public void completeGame() {
        saveProgress();
        soundController.playCompletion();
        new Thread() {
            @Override
            public void run() {
                try {
                    synchronized (this) {
                        wait(200);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                GameActivityBase.this.loadGame(true);
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Disables the buttons through the listener, makes sure module views exist, and shows the
     * result animation. Results are stored in the hand store only when it is active and the
     * selected item does not already have status 2.
     */
    public void loadGame(boolean won) {
        gameListener.setButtonsEnabled(false);
        initModules();
        ResultAnimations.showLevelResult(this, this, gameSession, overlayLayout, won, moduleList, null);
        GameItem selectedItem = (GameItem) getIntent().getSerializableExtra("fichaMapaSeleccionado");
        Integer solvedState = 2;
        // A selected item with status 2 is not recorded again
        boolean recordResult = !(selectedItem != null && selectedItem.getStatus() == 2);
        HandStore handStore = new HandStore(this, gameSession);
        if (handStore.isActive() && recordResult) {
            int itemId;
            if (mapItem != null) {
                itemId = mapItem.getId();
            } else {
                itemId = currentItem.getId();
            }
            // 21 records a win and 22 a loss, keyed by the map item's id when there is one,
            // otherwise the current item's id.
            Integer resultCode = won ? 21 : 22;
            handStore.record(itemId, resultCode);
            if (activeInfo != null) {
                AutoSaver autoSaver = new AutoSaver(this, gameSession);
                // A finished item is saved as solved (2) only on a win. An unfinished item not yet
                // in the hand store is saved as 1, and one already there is saved as 2.
                if (autoSaver.isActive()) {
                    if (currentItem.isFinished()) {
                        if (won) {
                            autoSaver.save(activeInfo, solvedState);
                        }
                    } else if (!handStore.contains(activeInfo)) {
                        autoSaver.save(activeInfo, 1);
                    } else {
                        autoSaver.save(activeInfo, solvedState);
                    }
                }
            }
        }
        // The selected item is saved to the board only after a win, and only when its status was
        // 0.
        if (new BoardStore(this).isActive() && won && selectedItem != null && selectedItem.getStatus() == 0) {
            ItemUtils.saveItems(this, Arrays.asList(new GameItem[]{selectedItem}));
        }
        if (won) {
            refreshSelection();
        }
        if (won && currentItem.getStatus() != 2 && new ActionRouter(this, gameSession).isActive()) {
            throw null;
        }
    }

    /**
     * Without a current item, messageText is shown again unchanged. Modes 7 and 8 and item game
     * types 17, 2 and 6 get the prefix; active-info or finished items get the bare description;
     * anything else uses the provider. A null description becomes the text "null" through
     * concatenation.
     */
    public void updateDescription() {
        String description;
        if (currentItem == null) {
            description = messageText;
        } else {
            if (gameSession.getGameMode() == 7) {
                description = getString(CommonStringIds.description_prefix) + " " + currentItem.getDescription();
            } else if (gameSession.getGameMode() == 8) {
                description = getString(CommonStringIds.description_prefix) + " " + currentItem.getDescription();
            } else if (activeInfo != null) {
                description = "" + currentItem.getDescription();
            } else if (currentItem.isFinished()) {
                description = "" + currentItem.getDescription();
            } else if (currentItem.getGameType() == 17 || currentItem.getGameType() == 2 || currentItem.getGameType() == 6) {
                description = getString(CommonStringIds.description_prefix) + " " + currentItem.getDescription();
            } else {
                description = "" + descriptionProvider.getDescription();
            }
            // Trimmed, then closed with ". " unless it already ends in a period, e.g. "Find the
            // pair" becomes "Find the pair. ". An empty description stays empty.
            description = description.trim();
            if (!description.equals("") && !description.substring(description.length() - 1).equals(".")) {
                description = description + ". ";
            }
        }
        showMessage(description, 0);
    }

    /**
     * Stores the message even when the layout or the message is null, but only redraws when both
     * are present. For a leaderboard game a quarter of the width minus 8 goes to the score view,
     * and with tries an eighth minus 8 goes to the button. On 800 px that gives 192 and 92,
     * leaving 516 for the text.
     */
    public void showMessage(String message, int updateMode) {
        int triesButtonWidth = 0;
        messageText = message;
        if (messageLayout != null && message != null) {
            messageLayout.setVisibility(View.VISIBLE);
            messageLayout.removeAllViews();
            messageLayout.setBackgroundColor(getResources().getColorStateList(ColorIds.message_background).getDefaultColor());
            messagePadding = 0;
            messageWidth = messageLayout.getWidth();
            // Reserve room for the score view and the tries button
            AdCallbacks currentRules = rules;
            if (currentRules != null) {
                if (!currentRules.getLeaderboardId().equals("")) {
                    messagePadding = (messageLayout.getWidth() / 4) - 8;
                    messageWidth -= messagePadding;
                }
                if (rules.usesTries()) {
                    triesButtonWidth = (messageLayout.getWidth() / 8) - 8;
                    messageWidth -= triesButtonWidth;
                }
            }
            LinearLayout textLayout = new LinearLayout(this);
            textLayout.setLayoutParams(new LinearLayout.LayoutParams(messageWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            textLayout.setOrientation(LinearLayout.HORIZONTAL);
            textLayout.setPadding(0, 2, 0, 2);
            textLayout.setGravity(Gravity.CENTER);
            textLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);
            // The text container is added first, so the score view and tries button come after it
            // in the bar.
            messageLayout.addView(textLayout);
            if (signInManager != null) {
                signInManager.addScoreView(messageLayout, boardWidth, messagePadding, score, updateMode);
            }
            if (rules != null && rules.usesTries()) {
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no tries left, the tap shows only a toast.
                        if (remainingTries == 0) {
                            Toast.makeText(GameActivityBase.this, getString(CommonStringIds.no_tries_left), Toast.LENGTH_LONG).show();
                        } else if (gameType != 9) {
                            throw null;
                        } else {
                            throw null;
                        }
                    }
                };
                // These game types get no tries button, although the listener is still built.
                if (!(gameType == 17 || gameType == 26 || gameType == 23 || gameType == 19 || gameType == 45 || gameType == 18 || gameType == 16)) {
                    signInManager.addTriesButton(messageLayout, boardWidth, triesButtonWidth, remainingTries, clickListener);
                }
            }
            // The message is rendered at the reserved width, and its measured height sets
            // scrollOffset.
            BannerAdLoader auto = new BannerAdLoader(this, boardWidth, Arrays.asList(new String[]{message}), messageWidth);
            auto.render(textLayout, message, null);
            int textHeight = auto.measureHeight(message);
            scrollOffset = messageLayout.getTop() + textHeight;
        }
    }

    @Override
    public int getBoardWidth() {
        return boardWidth;
    }

    @Override
    public int getBoardHeight() {
        return boardHeight;
    }

    /**
     * Stops the sound and releases the music player before finishing.
     */
    @Override
    public void exitGame() {
        soundController.stop();
        musicPlayer.release();
        if (eventMap.get(102) != null) {
            throw null;
        }
        finish();
    }

    /**
     * Enabling makes each button visible; disabling leaves its visibility as it is. In game mode 6
     * the restart button is always gone.
     */
    @Override
    public void setButtonsEnabled(boolean enabled) {
        if (soundButton != null) {
            if (enabled) {
                soundButton.setVisibility(View.VISIBLE);
            }
            soundButton.setEnabled(enabled);
        }
        if (restartButton != null) {
            if (enabled) {
                restartButton.setVisibility(View.VISIBLE);
            }
            if (gameSession.getGameMode() == 6) {
                restartButton.setVisibility(View.GONE);
            }
            restartButton.setEnabled(enabled);
        }
        if (nextButton != null) {
            if (enabled) {
                nextButton.setVisibility(View.VISIBLE);
            }
            nextButton.setEnabled(enabled);
        }
    }

    /**
     * The interstitial takes precedence over the rewarded ad. When the enabled kind is not loaded,
     * the game exits at once; when an ad is shown, this method does not call exitGame.
     */
    @Override
    public void exitWithAds() {
        soundController.stop();
        musicPlayer.release();
        if (gameSession.getAdSettings().isInterstitialEnabled()) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                exitGame();
            }
        } else if (gameSession.getAdSettings().isRewardedEnabled()) {
            if (rewardedAd != null) {
                rewardedAd.show(this, null);
            } else {
                exitGame();
            }
        } else {
            exitGame();
        }
    }

    /**
     * A non-cancelable confirmation with blank button labels, whose icons are set in onShow.
     * Confirming clears the overlay and bottom panel, then leaves through the listener's
     * exitWithAds; the negative button just dismisses.
     */
    public void onClickCerrarJuego(View view) {
        String string = getString(CommonStringIds.close_game_message);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(CommonStringIds.close_game_title));
        builder.setMessage(string);
        builder.setCancelable(false);
        builder.setPositiveButton(" ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ViewGroup overlayLayout = (RelativeLayout) findViewById(MapViewIds.overlay_layout);
                if (overlayLayout != null) {
                    overlayLayout.removeAllViews();
                }
                ViewGroup footerLayout = (LinearLayout) findViewById(MapViewIds.bottom_panel);
                if (footerLayout != null) {
                    footerLayout.removeAllViews();
                }
                gameListener.exitWithAds();
            }
        });
        builder.setNegativeButton(" ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        Dialog create = builder.create();
        // Dialog buttons only exist once the dialog is shown, so they are styled here.
        create.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                AlertDialog alertDialog = (AlertDialog) dialog;
                Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                ViewUtils.setButtonIcon(button, ViewUtils.getDrawable(GameActivityBase.this, "icono_ok_fondo_gris"), GameActivityBase.this.boardWidth / 10);
                button.setBackgroundColor(GameActivityBase.this.getResources().getColorStateList(ColorIds.ok_button_background).getDefaultColor());
                Button button2 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                ViewUtils.setButtonIcon(button2, ViewUtils.getDrawable(GameActivityBase.this, "icono_cerrar_fondo_blanco"), GameActivityBase.this.boardWidth / 10);
                button2.setBackgroundColor(GameActivityBase.this.getResources().getColorStateList(ColorIds.cancel_button_background).getDefaultColor());
            }
        });
        create.show();
    }

    /**
     * Toggles the stored sound setting, applies it, updates the icon, then resumes or pauses the
     * music to match.
     */
    public void onClickReproducirSonido(View view) {
        soundController.setEnabled(new GameProgress(this, gameSession).toggleSound());
        updateSoundIcon();
        if (soundController.isEnabled()) {
            musicPlayer.play();
        } else {
            musicPlayer.pause();
        }
    }

    /**
     * Restarts by finishing and relaunching the same intent, so its extras carry over to the new
     * screen.
     */
    @Override
    public void onClickVolverAhacer(View view) {
        soundController.stop();
        musicPlayer.release();
        finish();
        startActivity(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Music is paused after the base teardown runs.
        musicPlayer.pause();
    }

    /**
     * Back is always consumed. With exit confirmation it opens the close dialog; otherwise the
     * exit dialog's confirm hides the modules, then runs exitWithAds.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Every key but back keeps the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        if (gameSession.isExitConfirmationEnabled()) {
            onClickCerrarJuego(null);
            return true;
        }
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hideModules();
                exitWithAds();
            }
        };
        DialogUtils.showExitDialog(this, getScreenHeight(), onClickListener);
        return true;
    }

    /**
     * Resumes or keeps music paused according to the sound setting, matching the pause in onStop.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (soundController.isEnabled()) {
            musicPlayer.play();
        } else {
            musicPlayer.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        musicPlayer.pause();
    }

    /**
     * Views are looked up again on every focus change, gained or lost. Module creation and footer
     * sizing happen only when focus is gained.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.messageLayout = (LinearLayout) findViewById(MapViewIds.message_layout);
        this.overlayLayout = (RelativeLayout) findViewById(MapViewIds.overlay_layout);
        this.scrollView = (ScrollView) findViewById(MapViewIds.scroll_view);
        this.iconFirst = (ImageView) findViewById(MapViewIds.icon_1);
        this.iconSecond = (ImageView) findViewById(MapViewIds.icon_2);
        this.iconThird = (ImageView) findViewById(MapViewIds.icon_3);
        this.iconFourth = (ImageView) findViewById(MapViewIds.icon_4);
        this.iconFifth = (ImageView) findViewById(MapViewIds.icon_5);
        this.iconSixth = (ImageView) findViewById(MapViewIds.icon_6);
        if (hasFocus) {
            if (!this.modulesLoaded) {
                this.modulesLoaded = true;
                initModules();
            }
            // The footer is sized while layoutReady is false, to one fifteenth of the screen
            // height, e.g. 1920 px gives 128 px.
            if (!this.layoutReady && this.footerLayout != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.footerLayout.getLayoutParams();
                layoutParams.height = getScreenHeight() / 15;
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                this.footerLayout.setLayoutParams(layoutParams);
                this.footerLayout.requestLayout();
            }
        }
    }
}
