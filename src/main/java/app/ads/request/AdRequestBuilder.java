package app.ads.request;

import com.google.android.gms.internal.ads.j11;

/** Defines a builder for building an {@link AdComponents} object. */
public interface AdRequestBuilder {
    /**
     * Each setter returns a builder, so calls can be chained before build.
     */
    AdRequestBuilder withAdExtras(j11 adExtras);

    AdRequestBuilder withRequestOptions(RequestOptions requestOptions);

    AdComponents build();
}
