package app.ads.request;

/**
 * Options passed to AdRequestBuilder.withRequestOptions; none are read yet.
 */
public final class RequestOptions {
}
