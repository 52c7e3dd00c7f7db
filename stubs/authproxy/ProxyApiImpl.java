// Stand-in for Play services' implementation of the auth proxy API (no calls are made on it here).
package authproxy;

import proxyapi.ProxyApi;

public final class ProxyApiImpl implements ProxyApi {
}
