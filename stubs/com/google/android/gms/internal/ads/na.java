// Stand-in for the Mobile Ads SDK's internal network request: a subclass parses the response (k)
// and delivers it (r); errors go to the error listener.
package com.google.android.gms.internal.ads;

public abstract class na {
    protected final int method;
    protected final String url;
    protected final pa errorListener;

    public na(int method, String url, pa errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    protected abstract ra k(ja response);

    protected abstract void r(Object response);
}
