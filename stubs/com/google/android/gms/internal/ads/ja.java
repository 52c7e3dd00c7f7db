// Stand-in for the Mobile Ads SDK's internal network response: status code, body and headers.
package com.google.android.gms.internal.ads;

import java.util.Map;

public class ja {
    public final int a;
    public final byte[] b;
    public final Map c;

    public ja(int status, byte[] body, Map headers) {
        a = status;
        b = body;
        c = headers;
    }
}
