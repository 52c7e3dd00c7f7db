/*
 * Defines the proxy Api from a client key and a ProxyClient builder, and holds the object that
 * implements its methods.
 */
package app.auth;

import com.google.android.gms.common.api.Api;

import authproxy.ProxyApiImpl;
import proxyapi.ProxyApi;

/**
 * Authentication Apis
 */
public abstract class AuthApis {

    public static final Api.ClientKey PROXY_CLIENT_KEY = new Api.ClientKey();

    private static final Api.AbstractClientBuilder PROXY_BUILDER = new ProxyAltClientBuilder();

    /**
     * The key and builder are declared above, so Java's textual static initialization order makes
     * them non-null here.
     */
    public static final Api PROXY_API = new Api("Auth.PROXY_API",
            PROXY_BUILDER, PROXY_CLIENT_KEY);

    /**
     * Provides implementations to the methods in the proxy API.
     */
    public static final ProxyApi PROXY_IMPL = new ProxyApiImpl();
}
