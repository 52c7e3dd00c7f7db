/*
 * Builds a GET request for a URL whose failures reach the callback through a ResponseForwarder,
 * while r records each delivered response on an ff0 object before handing it to the callback's d.
 */
package app.network;

import com.google.android.gms.internal.ads.ag0;
import com.google.android.gms.internal.ads.ff0;
import com.google.android.gms.internal.ads.ib;
import com.google.android.gms.internal.ads.ja;
import com.google.android.gms.internal.ads.na;
import com.google.android.gms.internal.ads.ra;

import java.util.Map;

public final class BinaryRequest extends na {
    private final ff0 request;
    private final ag0 callback;

    public BinaryRequest(String url, Map headers, ag0 callback) {
        super(0, url, new ResponseForwarder(callback));
        this.callback = callback;
        request = new ff0(null);
        request.d(url, "GET", null, null);
    }

    @Override
    protected final ra k(ja response) {
        return ra.b(response, ib.b(response));
    }

    @Override
    protected final void r(Object response) {
        ja r = (ja) response;
        request.f(r.c, r.a);
        byte[] v = r.b;
        // The byte array b goes to h only when the static ff0.k() check holds and the array is
        // non-null.
        if (ff0.k() && v != null) {
            request.h(v);
        }
        callback.d(r);
    }
}
