/*
 * A single shared stateless function object. It casts its argument to Exception, passes it to
 * gf0.e with an empty message, and always returns null.
 */
package app.ads.request;

import com.google.android.gms.internal.ads.gf0;
import com.google.android.gms.internal.ads.u33;

import java.util.List;

/** Logs the exception passed to it and returns null. */
public final class ExceptionLogger implements u33 {
    @Override
    public final Object a(Object obj) {
        Exception e = (Exception) obj;
        List list = AdRequestFlow.ENTRIES;
        gf0.e("", e);
        return null;
    }

    private ExceptionLogger() {}

    public static final ExceptionLogger INSTANCE = new ExceptionLogger();
}
