/*
 * An immutable value set once in the constructor and only read afterwards. AppListProvider builds
 * these from its asset rows, and AppLauncher uses the id as the package to start.
 */
package app.entries;

/**
 * One app of the other-apps list: its package, title, category and icon drawable.
 */
public class AppEntry {
    private final String id;
    private final String title;
    private final int category;
    private final String iconName;

    public AppEntry(String id, String title, int category, String iconName) {
        this.id = id;
        this.title = title;
        this.category = category;
        this.iconName = iconName;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getCategory() {
        return category;
    }

    public String getIconName() {
        return iconName;
    }
}
