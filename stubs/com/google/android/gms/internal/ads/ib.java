// Stand-in for the Mobile Ads SDK's internal cache entry of a network response, with the parser
// that makes it.
package com.google.android.gms.internal.ads;

import java.util.Map;

public class ib {
    public final byte[] data;
    public final Map headers;

    private ib(byte[] data, Map headers) {
        this.data = data;
        this.headers = headers;
    }

    /** The cache entry of a response: its body and headers. */
    public static ib b(ja response) {
        return new ib(response.b, response.c);
    }
}
