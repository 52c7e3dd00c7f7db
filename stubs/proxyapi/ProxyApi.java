// Stand-in for Play services' auth proxy API interface (no calls are made on it here).
package proxyapi;

public interface ProxyApi {
}
