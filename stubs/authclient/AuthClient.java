// Stand-in for Play services' auth client: holds what it was built from.
package authclient;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import app.auth.SignInParser;

public final class AuthClient extends Api.Client {
    public AuthClient(Context context, Looper looper, ClientSettings clientSettings, SignInParser.Options options,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // Both listeners are ignored here, so no connection event reaches them.
        super(context, looper, clientSettings, options);
    }
}
