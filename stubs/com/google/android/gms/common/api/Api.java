// Stand-in for Play services' Api: names a service API and pairs it with the builder of its client.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public class Api {
    private final String name;
    private final AbstractClientBuilder clientBuilder;
    private final ClientKey clientKey;

    public Api(String name, AbstractClientBuilder clientBuilder, ClientKey clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    public String getName() {
        return name;
    }

    public AbstractClientBuilder getClientBuilder() {
        return clientBuilder;
    }

    public ClientKey getClientKey() {
        return clientKey;
    }

    /** Marks an object given to a client builder as the API's options. */
    public interface ApiOptions {
    }

    /** Identifies the client of one API; compared by identity. */
    public static final class ClientKey {
    }

    /** A service client: what it was built from. */
    public abstract static class Client {
        private final Context context;
        private final Looper looper;
        private final ClientSettings clientSettings;
        private final Object options;

        protected Client(Context context, Looper looper, ClientSettings clientSettings, Object options) {
            this.context = context;
            this.looper = looper;
            this.clientSettings = clientSettings;
            this.options = options;
        }

        public Context getContext() {
            return context;
        }

        public Looper getLooper() {
            return looper;
        }

        public ClientSettings getClientSettings() {
            return clientSettings;
        }

        public Object getOptions() {
            return options;
        }
    }

    /**
     * Builds an API's client. A builder overrides one of the two forms; the form taking
     * GoogleApiClient's callbacks hands over to the other one unless overridden.
     */
    public abstract static class AbstractClientBuilder {
        public Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options,
                GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
            return buildClient(context, looper, clientSettings, options,
                    (ConnectionCallbacks) connectionCallbacks,
                    (OnConnectionFailedListener) connectionFailedListener);
        }

        public Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options,
                ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
            throw new UnsupportedOperationException("buildClient is not implemented");
        }
    }
}
