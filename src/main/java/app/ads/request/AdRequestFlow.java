/*
 * Lists the ad request steps; ENTRIES holds them once as a read-only list, so callers need not
 * copy values() each time.
 */
package app.ads.request;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Steps of an ad request through AdRequestBuilder, in order.
 */
public enum AdRequestFlow {
    WITH_AD_EXTRAS,
    WITH_REQUEST_OPTIONS,
    BUILD;

    /** All steps, in declaration order. */
    public static final List<AdRequestFlow> ENTRIES = Collections.unmodifiableList(Arrays.asList(values()));
}
