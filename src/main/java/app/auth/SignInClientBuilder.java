/*
 * Builds a SignInClientImpl for a Play services API, passing through context, looper, settings and
 * callbacks with the options cast to GoogleSignInOptions.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import signin.SignInClientImpl;

/**
 * This builder creates a {@link SignInClientImpl} from the sign-in options.
 */
final class SignInClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {

        // Any non-null obj that is not GoogleSignInOptions fails with ClassCastException, while
        // null is forwarded unchanged.
        GoogleSignInOptions options = (GoogleSignInOptions) obj;

        return new SignInClientImpl(context, looper, clientSettings, options, connectionCallbacks, connectionFailedListener);
    }

}
