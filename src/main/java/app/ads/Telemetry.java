/*
 * Writes the package name and the given win time to the info log; nothing is stored.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

/**
 * Logs when the player last won a token.
 */
public abstract class Telemetry {
    public static void record(Context context, long lastWin) {
        Log.i("Telemetry", context.getPackageName() + " last win at " + lastWin);
    }
}
