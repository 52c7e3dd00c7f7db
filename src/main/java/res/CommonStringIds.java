/*
 * String resource ids gathered in static fields, so code that shows messages takes its text ids
 * from one place. The values are ids to pass to getString or a view's setText, not the text
 * itself. The fields are not final, so a reader gets the value a field holds when it is read.
 */
package res;

import app.start.R;

/**
 * String resource ids shared by the board and the games.
 */
public abstract class CommonStringIds {
    public static int lockedMessage = R.string.locked_message;

    public static int hintMessage = R.string.hint_message;

    public static int openingMenu = R.string.opening_menu;

    public static int plus = R.string.plus;

    public static int dialogTitle = R.string.dialog_title;

    public static int dialogTitleTablet = R.string.dialog_title_tablet;

    public static int dialogButton = R.string.dialog_button;

    public static int limit_label = R.string.limit_label;

    public static int limit_unit = R.string.limit_unit;

    public static int no_points = R.string.no_points;

    public static int points_prefix = R.string.points_prefix;

    public static int points_unit = R.string.points_unit;

    public static int points_suffix = R.string.points_suffix;

    public static int bonus_unit = R.string.bonus_unit;

    public static int extra_prefix = R.string.extra_prefix;

    public static int extra_unit = R.string.extra_unit;

    public static int extra_unit_alt = R.string.extra_unit_alt;

    public static int final_message = R.string.final_message;

    public static int description_prefix = R.string.description_prefix;

    public static int no_tries_left = R.string.no_tries_left;

    public static int close_game_title = R.string.close_game_title;

    public static int close_game_message = R.string.close_game_message;
}
