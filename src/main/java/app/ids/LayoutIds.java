/*
 * Layout ids in two forms: the first six are fixed literals and the rest are read from
 * app.start.R. The fields are static but not final, so they are not compile-time constants and
 * cannot serve as switch case labels.
 */
package app.ids;

import app.start.R;

/**
 * Layout resource ids. splash is the content view MainActivity sets.
 */
public abstract class LayoutIds {
    public static int splash = 2131361793;

    public static int layout2 = 2131361805;

    public static int layout3 = 2131361806;

    public static int layout4 = 2131361809;

    public static int layout5 = 2131361822;

    public static int puzzle = 2131361824;

    public static int mainMenu = R.layout.main_menu;

    public static int mapFitWidth = R.layout.map_fit_width;

    public static int mapFitHeight = R.layout.map_fit_height;

    public static int mapLarge = R.layout.map_large;

    public static int dialog = R.layout.dialog;

    public static int imageGrid = R.layout.image_grid;
}
