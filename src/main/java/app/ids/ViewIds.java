/*
 * Maps view names to ids for findViewById lookups; the first twenty-four are fixed literals and
 * the rest are read from app.start.R. The fields are static but not final, so callers read
 * whatever value is current and cannot use them as switch case labels. Literal ids must match the
 * resources in the built app, while the R-based ones follow the generated class.
 */
package app.ids;

import app.start.R;

public abstract class ViewIds {
    public static int view01 = 2131230768;

    public static int messageBar = 2131230784;

    public static int view03 = 2131230808;

    public static int view04 = 2131230809;

    public static int view05 = 2131230810;

    public static int view06 = 2131230814;

    public static int view07 = 2131230815;

    public static int view08 = 2131230818;

    public static int view09 = 2131230826;

    public static int view10 = 2131230828;

    public static int view11 = 2131230831;

    public static int view12 = 2131230834;

    public static int view13 = 2131230837;

    public static int moduleContainer = 2131230841;

    public static int puzzleBoard = 2131230846;

    public static int boardHolder = 2131230908;

    public static int topPanel = 2131230937;

    /**
     * MainActivity.setBackgroundLevel finds this view as a LinearLayout and casts its layout
     * params to LinearLayout.LayoutParams, so it must be a LinearLayout placed inside a
     * LinearLayout in the splash layout.
     */
    public static int splashPanel = 2131230941;

    public static int view19 = 2131230966;

    public static int view20 = 2131230984;

    public static int view21 = 2131230995;

    public static int view22 = 2131231016;

    public static int view23 = 2131231017;

    public static int puzzleScroll = 2131231020;

    /**
     * The remaining ids are read from the generated R class.
     */
    public static int socialPanel = R.id.social_panel;

    public static int pulsingButton = R.id.pulsing_button;

    public static int squareButton = R.id.square_button;

    public static int settingsButton = R.id.settings_button;

    public static int otherAppsButton = R.id.other_apps_button;

    public static int pcVersionButton = R.id.pc_version_button;

    public static int rootLayout = R.id.root_layout;

    public static int titlePanel = R.id.title_panel;

    public static int leaderboardButton = R.id.leaderboard_button;

    public static int achievementsButton = R.id.achievements_button;

    public static int signInButton = R.id.sign_in_button;

    public static int signOutButton = R.id.sign_out_button;

    public static int playButton = R.id.play_button;

    public static int scrollView = R.id.menu_scroll;

    public static int playGamesPanel = R.id.play_games_panel;

    public static int bestLevelHolder = R.id.best_level_holder;

    public static int leaderboardRow = R.id.leaderboard_row;

    public static int achievementsRow = R.id.achievements_row;

    public static int overlay = R.id.overlay;

    public static int board = R.id.board;

    public static int verticalScroll = R.id.vertical_scroll;

    public static int horizontalScroll = R.id.horizontal_scroll;
}
