/*
 * Serializable bag of game and ad settings, with defaults set where each field is declared. It
 * also owns one instance each of ConsentState, DisplayMode, Timing, AdVisibility and AdPlacement.
 * These are created with the config and have no setters, so callers change those sub-settings in
 * place through the getters rather than replacing them. Every nested type here is itself
 * Serializable, so the whole tree can be serialized together.
 */
package app.ads;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Contenedor de configuración serializable.
 */
public class AdConfig implements Serializable {
    private int     gridSize  = 15;
    private int     layoutType   = 1;  // 11, 12 y 13 activan isTabletLayout()
    /**
     * No default, so getAdUnitId returns null until setAdUnitId runs.
     */
    private String  adUnitId;

    private String  caption    = "";
    private boolean animated     = true;

    private boolean  dismissed;
    private String  iconName  = "";  // Nombre del recurso del icono del diálogo

    /**
     * The nested settings objects are built here and have no setters. Each getter returns the same
     * instance for the life of the config, so an edit through it is seen by every holder.
     */
    private ConsentState consent  = new ConsentState ();
    private DisplayMode display = new DisplayMode ();

    private Timing    timing    = new Timing ();

    private AdVisibility visibility = new AdVisibility ();

    private AdPlacement  placement  = new AdPlacement ();

    /**
     * Starts at -1, and no method in this class assigns it.
     */
    private int          index         = -1;

    private int          spacing = 10;
    /**
     * Raw list. addItem only adds strings, but getItems exposes the list itself, so callers can
     * add or remove entries directly.
     */
    private List         items      = new ArrayList ();
    private int          requestCode;
    private boolean      shareable      = false;
    private float        alpha       = 0.0f;
    private int          gameMode  = -1;
    private int          padding = 25;

    private boolean     enabled  = true;

    private int          maxHeight = 80;

    private boolean  expanded = false;

    private double      ratio     = 0.5;
    private double      scale     = 2.0 / 3.0;

    private boolean  visible   = true;
    private boolean  paused             = false;

    private boolean  showIcon     = true;

    private float       threshold = 0.6f;
    private int          retryCount   = 3;

    private boolean  locked        = false;
    private boolean  cached   = false;
    /**
     * Null until setTitle runs, unlike caption and label, which start as empty strings.
     */
    private String  title;
    private boolean  premium  = false;
    private boolean  tracking = false;
    private boolean  active  = true;
    private boolean  hidden  = false;
    private boolean  ready   = true;
    private int       count      = 0;

    private String  label   = "";
    private String  filePrefix  = "imagen_";
    private int         clickCount  = 0;
    private int          limit = 6;
    private boolean      description = false;
    private boolean      exitConfirmation = false;

    /**
     * true para los tipos de layout 11, 12 y 13.
     */
    public boolean isTabletLayout() {
        // Example: the default layoutType of 1 gives false; after setLayoutType(12) this gives
        // true, and setLayoutType(14) gives false again.
        return layoutType == 11 || layoutType == 12 || layoutType == 13;
    }

    public void addItem(String item) {
        // Appends at the end; duplicates and null are kept, since ArrayList accepts both.
        items.add(item);
    }

    public List getItems() {
        // Returns the live list, not a copy.
        return items;
    }

    public AdPlacement getPlacement() {
        return placement;
    }

    public ConsentState getConsent() {
        return consent;
    }

    public Timing getTiming() {
        return timing;
    }

    public DisplayMode getDisplayMode() {
        return display;
    }

    public String getLabel () {
        return label;
    }

    public int getIndex () {
        return index;
    }

    public String getTitle () {
        return title;
    }

    public void setAlpha (float alpha) {
        this.alpha = alpha;
    }

    public void setAdUnitId (String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId () {
        return adUnitId;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setGridSize (int gridSize) {
        this.gridSize = gridSize;
    }

    public void setTitle (String title) {
        this.title = title;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    public void setLayoutType (int layoutType) {
        this.layoutType = layoutType;
    }

    public int getGameMode () {
        return gameMode;
    }

    public int getRequestCode () {
        return requestCode;
    }

    public void setRequestCode (int requestCode) {
        this.requestCode = requestCode;
    }

    public String getIconName() {
        return iconName;
    }

    public boolean isShowIcon() { return showIcon; }

    public boolean isDismissed () {
        return dismissed;
    }

    /**
     * Which full-screen ads show when a game exits.
     */
    public AdVisibility getAdSettings() {
        return visibility;
    }

    /**
     * -1 means no limit.
     */
    public int getLimit() {
        // Defaults to 6 from the field declaration.
        return limit;
    }

    /**
     * True when the puzzle's message bar shows the map's description lines.
     */
    public boolean hasDescription() {
        return description;
    }

    public void setDescription(boolean description) {
        // Starts false, so the description lines stay hidden until this is set.
        this.description = description;
    }

    /**
     * True when the back key asks with the close-game dialog instead of the exit dialog.
     */
    public boolean isExitConfirmationEnabled() {
        return exitConfirmation;
    }

    public void setExitConfirmation(boolean exitConfirmation) {
        // Starts false, so the back key uses the exit dialog by default.
        this.exitConfirmation = exitConfirmation;
    }
}
