/*
 * Records a result for each id through StateStore's "estado_" keys and reads back the ids that
 * were won (state 21). It shares the "manos" preference file, whose "test" and "tema" keys also
 * feed getTest.
 */
package store;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.ads.AdConfig;
import model.ActiveInfo;
import model.MapInfo;

/**
 * The result of each played item: 21 won, 22 lost. Every result is kept.
 */
public class HandStore extends StateStore {
    public HandStore(Context context, AdConfig config) {
        super(context, "manos");
    }

    public boolean isActive() {
        return true;
    }

    public void record(int id, Integer result) {
        setState(id, result);
    }

    public boolean contains(ActiveInfo info) {
        // An id with no stored result reads as 0, so it never counts as won.
        return getState(info.getId(), 0) == 21;
    }

    public Set<Integer> getUnlocked() {
        return idsWith(21);
    }

    /**
     * Each level has one map, with the level's number as its id.
     */
    public List<MapInfo> getForLevel(int level) {
        List<MapInfo> maps = new ArrayList<MapInfo>();
        maps.add(new MapInfo(level, level));
        return maps;
    }

    /**
     * The test chosen last.
     */
    public MapInfo getTest() {
        // Each key reads 0 when it is absent, so a test is always returned, unlike TestSelector,
        // which gives null.
        return new MapInfo(prefs.getInt("test", 0), prefs.getInt("tema", 0));
    }
}
