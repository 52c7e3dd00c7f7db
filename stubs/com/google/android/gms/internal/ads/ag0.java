// Stand-in for the Mobile Ads SDK's internal settable result: set once with a value (d) or an
// error (e), read with get().
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutionException;

public class ag0 {
    private boolean done;
    private Object value;
    private Throwable error;

    public synchronized boolean d(Object value) {
        if (done) {
            return false;
        }
        done = true;
        this.value = value;
        return true;
    }

    public synchronized boolean e(Throwable error) {
        if (done) {
            return false;
        }
        done = true;
        this.error = error;
        return true;
    }

    /** The value set; throws if an error was set, or if nothing was set yet. */
    public synchronized Object get() throws ExecutionException {
        if (!done) {
            throw new IllegalStateException("Not set yet");
        }
        if (error != null) {
            throw new ExecutionException(error);
        }
        return value;
    }
}
