/*
 * Display settings with a mode that starts single, plus footer and headline text and their
 * visibility flags, which start empty and hidden.
 */
package app.ads;

import java.io.Serializable;

/**
 * Modo de visualización: simple o múltiple.
 */
public class DisplayMode implements Serializable {
    public static int MODE_SINGLE = 1;
    public static int MODE_MULTI = 2;

    private String footer = "";
    private String headline = "";
    private boolean footerVisible = false;
    private boolean headlineVisible = false;
    private int mode = MODE_SINGLE;

    public boolean isSingle() {
        return mode == MODE_SINGLE;
    }

    public boolean isMulti() {
        return mode == MODE_MULTI;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    /**
     * No method here sets mode back to MODE_SINGLE, so the switch only goes one way.
     */
    public void switchToMulti() {
        mode = MODE_MULTI;
    }
}
