/*
 * Builds an AuthClient for a Play services API, forwarding the connection settings and callbacks
 * along with options cast to SignInParser.Options.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import authclient.AuthClient;

/**
 * This builder creates an {@link AuthClient} from the given options.
 */
final class ProxyClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {

        // A non-null obj of any other type throws ClassCastException here, while null passes
        // through to AuthClient.
        SignInParser.Options options = (SignInParser.Options) obj;

        return new AuthClient(context, looper, clientSettings, options, connectionCallbacks, connectionFailedListener);
    }

}
