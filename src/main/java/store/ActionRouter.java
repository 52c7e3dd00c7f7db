/*
 * Theme states kept in the StateStore named acciones, with each theme's game type read from prefs
 * under tipo_<id>. isActive and getAll both use idsWith(-1), so a theme counts as active exactly
 * when getAll would list it.
 */
package store;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.ads.AdConfig;
import model.ActiveInfo;

/**
 * The themes and their states: 2 done, 1 pending. Active once it holds a theme.
 */
public class ActionRouter extends StateStore {
    public ActionRouter(Context context, AdConfig config) {
        super(context, "acciones");
    }

    public boolean isActive() {
        return !idsWith(-1).isEmpty();
    }

    public ActiveInfo getTheme(int themeId) {
        // A theme with no tipo_ entry gets type 0; the id is taken as given, whether it is stored
        // or not.
        return new ActiveInfo(themeId, prefs.getInt("tipo_" + themeId, 0));
    }

    public List<ActiveInfo> getAll() {
        List<ActiveInfo> themes = new ArrayList<ActiveInfo>();
        for (int id : idsWith(-1)) {
            themes.add(getTheme(id));
        }
        return themes;
    }

    public void setState(ActiveInfo theme, int state) {
        // Stores by the theme's id only; its game type is not written.
        setState(theme.getId(), state);
    }

    public Set<Integer> getUnlocked() {
        // The ids in state 2, the done themes.
        return idsWith(2);
    }
}
