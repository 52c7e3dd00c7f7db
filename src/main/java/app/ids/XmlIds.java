/*
 * Single preferences XML id, which SettingsActivity.setupPreferences loads through
 * addPreferencesFromResource.
 */
package app.ids;

public abstract class XmlIds {
    public static int preferences = 2131755008;
}
