// Stand-in for Play services' sign-in client: holds what it was built from.
package signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class SignInClientImpl extends Api.Client {
    public SignInClientImpl(Context context, Looper looper, ClientSettings clientSettings,
            GoogleSignInOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, clientSettings, options);
    }
}
