// Stand-in for Play services' internal connection callbacks of a client (no calls made on it here).
package com.google.android.gms.common.api.internal;

public interface ConnectionCallbacks {
}
