// Stand-in for Play services' availability check: the stand-ins are always there, so it answers
// ConnectionResult.SUCCESS.
package app.services;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public class PlayServices {
    private static final PlayServices INSTANCE = new PlayServices();

    public static PlayServices getInstance() {
        return INSTANCE;
    }

    public int checkAvailability(Context context) {
        // The answer is fixed here; the real check reports missing or outdated Play services.
        return ConnectionResult.SUCCESS;
    }
}
