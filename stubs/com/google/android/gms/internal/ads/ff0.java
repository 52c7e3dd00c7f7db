// Stand-in for the Mobile Ads SDK's internal network logger: logs a request, its response's status
// and headers, and the response body while verbose logging is on.
package com.google.android.gms.internal.ads;

import android.util.Log;

import java.util.Map;

public class ff0 {
    private final String prefix;

    /** prefix goes before each line logged; null for none. */
    public ff0(String prefix) {
        this.prefix = prefix == null ? "" : prefix;
    }

    /** Whether bodies are logged. */
    public static boolean k() {
        return Log.isLoggable(gf0.TAG, Log.VERBOSE);
    }

    public void d(String url, String method, Map headers, byte[] body) {
        Log.d(gf0.TAG, prefix + method + " " + url + (headers == null ? "" : " " + headers));
    }

    public void f(Map headers, int status) {
        Log.d(gf0.TAG, prefix + "Response " + status + " " + headers);
    }

    public void h(byte[] body) {
        Log.v(gf0.TAG, prefix + "Body " + new String(body, java.nio.charset.StandardCharsets.UTF_8));
    }
}
