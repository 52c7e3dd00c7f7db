/*
 * View ids for findViewById, in static fields. Most come straight from R.id, but message_layout,
 * module_container, overlay_layout and scroll_view are copied from ViewIds, so they hold those
 * fields' values as read when this class is initialised.
 */
package res;

import app.ids.ViewIds;
import app.start.R;

/**
 * View ids of the board, the game screen, the menu's banner and the in-layout dialogs. Where the
 * game screen's views also have a numbered id, both names hold the same value.
 */
public abstract class MapViewIds {
    public static int pulseArea = R.id.pulse_area;

    public static int adContainer = R.id.ad_container;

    public static int bannerContainer = R.id.banner_container;

    public static int message_layout = ViewIds.messageBar;

    public static int module_container = ViewIds.moduleContainer;

    /**
     * The names differ from their source: overlay_layout holds ViewIds.puzzleBoard and scroll_view
     * holds ViewIds.puzzleScroll.
     */
    public static int overlay_layout = ViewIds.puzzleBoard;

    public static int scroll_view = ViewIds.puzzleScroll;

    public static int footer_layout = R.id.footer_layout;

    /**
     * Same id as footer_layout, so both names find the same view.
     */
    public static int bottom_panel = R.id.footer_layout;

    public static int sound_button = R.id.sound_button;

    public static int restart_button = R.id.restart_button;

    public static int next_button = R.id.next_button;

    public static int icon_1 = R.id.icon_1;

    public static int icon_2 = R.id.icon_2;

    public static int icon_3 = R.id.icon_3;

    public static int icon_4 = R.id.icon_4;

    public static int icon_5 = R.id.icon_5;

    public static int icon_6 = R.id.icon_6;

    public static int dialogFrame = R.id.dialog_frame;

    public static int dialogTitle = R.id.dialog_title;

    public static int dialogIcon = R.id.dialog_icon;

    public static int dialogBody = R.id.dialog_body;

    public static int dialogSeparator = R.id.dialog_separator;

    public static int dialogDivider = R.id.dialog_divider;

    public static int dialogFooter = R.id.dialog_footer;

    public static int dialogButton = R.id.dialog_button;

    public static int gridContainer = R.id.grid_container;

    public static int gridClose = R.id.grid_close;
}
