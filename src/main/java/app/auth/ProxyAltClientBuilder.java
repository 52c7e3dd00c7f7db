/*
 * Builds the ProxyClient for the proxy API from the context, looper, settings and callbacks. The
 * options object goes to d_2.a and is not passed on.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

import authproxy.ProxyClient;

/**
 * This builder creates the {@link ProxyClient} used by the proxy API.
 */
final class ProxyAltClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj,
            ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {

        androidx.activity.result.d_2.a(obj);

        // The options argument is null, so ProxyClient never receives obj.
        return new ProxyClient(context, looper, clientSettings, null, connectionCallbacks, connectionFailedListener);
    }

}
