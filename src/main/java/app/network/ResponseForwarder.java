/*
 * Adapts a pa listener to an ag0 object, forwarding each ua error passed to a on to that object's
 * e method.
 */
package app.network;

import com.google.android.gms.internal.ads.ag0;
import com.google.android.gms.internal.ads.pa;
import com.google.android.gms.internal.ads.ua;

final class ResponseForwarder implements pa {
    final ag0 listener;

    ResponseForwarder(ag0 ag) {
                                                    this.listener = ag;
    }

    @Override
    public final void a(ua error) {
                                                    listener.e(error);
    }
}
