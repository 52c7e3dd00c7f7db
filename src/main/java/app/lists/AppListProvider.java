/*
 * Reads the app list asset once in the constructor, then answers lookups by title, by package list
 * and by category from memory. Each row needs four fields with an integer third field, or
 * construction throws.
 */
package app.lists;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.entries.AppEntry;
import storage.AssetData;

/**
 * The apps listed in assets/aplicaciones.txt, one a line: package;title;category;icon.
 */
public class AppListProvider {
    private final List<AppEntry> apps = new ArrayList<AppEntry>();

    public AppListProvider(Context context) {
        for (String[] fields : AssetData.read(context, "aplicaciones.txt")) {
            apps.add(new AppEntry(fields[0], fields[1], Integer.parseInt(fields[2]), fields[3]));
        }
    }

    /**
     * The app with this title, or null.
     */
    public AppEntry findApp(String title) {
        // The first app with a matching title wins; matching is exact and case-sensitive.
        for (AppEntry app : apps) {
            if (app.getTitle().equals(title)) {
                return app;
            }
        }
        return null;
    }

    /**
     * The listed apps whose packages are given, in the given order.
     */
    public List<AppEntry> getApps(List ids) {
        List<AppEntry> found = new ArrayList<AppEntry>();
        // The output follows the order of ids: an id listed twice appears twice, and ids not in
        // the list are skipped.
        for (Object id : ids) {
            for (AppEntry app : apps) {
                if (app.getId().equals(id)) {
                    found.add(app);
                }
            }
        }
        return found;
    }

    public List<AppEntry> getAppsInCategory(int category) {
        List<AppEntry> found = new ArrayList<AppEntry>();
        // Keeps file order; an unknown category gives an empty list.
        for (AppEntry app : apps) {
            if (app.getCategory() == category) {
                found.add(app);
            }
        }
        return found;
    }
}
