package app.ads;

import android.app.Activity;

import app.game.GameListener;

/**
 * Agrupa la actividad, la configuración y el listener del juego.
 */
public class AdController {
    private Activity    activity;
    public AdConfig adConfig;
    private GameListener tracker;
    private boolean     dismissed;

    /**
     * @param activity  Actividad de Android
     * @param adConfig  Configuración
     * @param tracker   Listener del juego
     */
    public AdController(Activity activity, AdConfig adConfig, GameListener tracker) {
        this.activity  = activity;
        this.adConfig        = adConfig;
        this.tracker   = tracker;
        this.dismissed = false;
    }
}
