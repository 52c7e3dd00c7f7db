// Stand-in for Play services' GoogleApiClient: only its callback types are used.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
    /** Told about the connection of a client. */
    public interface ConnectionCallbacks extends com.google.android.gms.common.api.internal.ConnectionCallbacks {
    }

    /** Told when a client fails to connect. */
    public interface OnConnectionFailedListener
            extends com.google.android.gms.common.api.internal.OnConnectionFailedListener {
    }
}
