// Stand-in for Play services' auth proxy client: holds what it was built from.
package authproxy;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class ProxyClient extends Api.Client {
    public ProxyClient(Context context, Looper looper, ClientSettings clientSettings, Api.ApiOptions options,
            ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // The two listeners are ignored here and are never called.
        super(context, looper, clientSettings, options);
    }
}
