/*
 * Base class for stores that map an int id to an int state in a named private preference file,
 * under keys "estado_" plus the id. Subclasses read through getState and idsWith and write through
 * setState, and all of them share the same key scheme.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A state for each id, kept in one of the app's preference files.
 */
public abstract class StateStore {
    protected final SharedPreferences prefs;

    protected StateStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The state of this id, or missing when it has none.
     */
    protected int getState(int id, int missing) {
        return prefs.getInt("estado_" + id, missing);
    }

    public void setState(int id, int state) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        prefs.edit().putInt("estado_" + id, state).apply();
    }

    public void setStates(Set<Integer> ids, int state) {
        for (int id : ids) {
            setState(id, state);
        }
    }

    /**
     * The ids with this state; -1 gives the ids with any state.
     */
    protected Set<Integer> idsWith(int state) {
        Set<Integer> ids = new HashSet<Integer>();
        for (Iterator it = prefs.getAll().entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            // The value must be an Integer equal to state, since the boxed state is compared with
            // equals. substring(7) drops the seven-character "estado_" prefix, so "estado_12"
            // gives 12.
            if (key.startsWith("estado_") && (state == -1 || entry.getValue().equals(state))) {
                ids.add(Integer.valueOf(key.substring(7)));
            }
        }
        return ids;
    }

    public void clear() {
        // Removes every key in the file, not only the state keys.
        prefs.edit().clear().apply();
    }
}
