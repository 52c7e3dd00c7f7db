/*
 * A StateStore named autoguardado holding one state per theme id. isActive always returns true,
 * exists and delete work on the whole store, and save keeps only the theme's id and its state.
 */
package store;

import android.content.Context;

import app.ads.AdConfig;
import model.ActiveInfo;

/**
 * The saved state of the theme being played, kept until deleted.
 */
public class AutoSaver extends StateStore {
    public AutoSaver(Context context, AdConfig config) {
        super(context, "autoguardado");
    }

    public boolean isActive() {
        return true;
    }

    public boolean exists() {
        return !idsWith(-1).isEmpty();
    }

    public void save(ActiveInfo theme, int state) {
        setState(theme.getId(), state);
    }

    public void delete() {
        clear();
    }
}
